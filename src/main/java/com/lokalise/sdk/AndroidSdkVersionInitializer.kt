/*
 * Supplies a constant version string as a callable object, logging each invocation at debug level.
 */
package com.lokalise.sdk

import com.lokalise.sdk.utils.LogType
import com.lokalise.sdk.utils.Logger

internal object AndroidSdkVersionInitializer : () -> String{
    override fun invoke(): String {
        Logger.printDebug(LogType.SDK, "lazy initialization 'androidSDKVersion'")
        // Always yields "202"; nothing is looked up at runtime.
        return 202.toString()
    }
}
