// Stand-in for com.lokalise.sdk (see ../Lokalise.kt): the SDK's debug log.
package com.lokalise.sdk.utils

import android.util.Log

enum class LogType { SDK }

object Logger {
    fun printDebug(type: LogType, message: String) {
        Log.d("Lokalise-$type", message)
    }
}
