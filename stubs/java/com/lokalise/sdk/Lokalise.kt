// Stand-in for the over-the-air translation SDK com.lokalise.sdk (not served by the registries
// reached here): no translation server can be had, so the app's bundled strings are what it serves.
package com.lokalise.sdk

import android.content.Context
import com.lokalise.sdk.utils.LogType
import com.lokalise.sdk.utils.Logger

object Lokalise {
    internal var projectId: String? = null

    fun init(context: Context, sdkToken: String, projectId: String) {
        this.projectId = projectId
        Logger.printDebug(LogType.SDK, "init for project $projectId, Android SDK ${AndroidSdkVersionInitializer()}")
    }

    /** No translation server here: the bundled strings stay the current ones. */
    fun updateTranslations() {
        Logger.printDebug(LogType.SDK, "updateTranslations: bundled strings of project $projectId are current")
    }
}
