/*
 * Sends Firebase Analytics events, each tagged with the build environment and a category of click,
 * screen or auto. The three public log methods differ only in the category they pass to the
 * private logEvent. logEvent builds a Bundle from the environment, the category and any extra
 * string parameters, then logs it under the event's string value. init must run first, because it
 * sets the FirebaseAnalytics instance that every log call shares.
 */
package com.britero.protectiondirecte.utils

import android.content.Context
import android.os.Bundle
import com.britero.protectiondirecte.BuildConfig
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsUtils {
    /**
     * Set only by init; a log call made before init throws UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private const val CATEGORY_CLICK = "click"
    private const val CATEGORY_SCREEN = "screen"
    private const val CATEGORY_AUTO = "auto"

    private enum class Environment(val environmentValue: String) {
        DEV("debug"),
        DEV2("dev2"),
        QA("qa"),
        QA2("qa2"),
        PREPROD("preprod"),
        PROD("release")
    }

    /**
     * Maps the build flavour to a coarser label: "debug" gives "dev", "qa" gives "release", and an
     * unlisted flavour falls through to "prod".
     */
    private val environment = when (BuildConfig.FLAVOR) {
        Environment.DEV.environmentValue -> "dev"
        Environment.DEV2.environmentValue,
        Environment.QA.environmentValue,
        Environment.QA2.environmentValue,
        Environment.PREPROD.environmentValue -> "release"
        Environment.PROD.environmentValue -> "prod"
        else -> "prod"
    }


    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun logEventClick(
        eventName: AnalyticsEventName,
        additionalParams: Map<AnalyticsParameterKey, String>? = null
    ) {
        logEvent(eventName, CATEGORY_CLICK, additionalParams)
    }

    fun logEventScreen(
        eventName: AnalyticsEventName,
        additionalParams: Map<AnalyticsParameterKey, String>? = null
    ) {
        logEvent(eventName, CATEGORY_SCREEN, additionalParams)
    }

    fun logEventAuto(
        eventName: AnalyticsEventName,
        additionalParams: Map<AnalyticsParameterKey, String>? = null
    ) {
        logEvent(eventName, CATEGORY_AUTO, additionalParams)
    }

    private fun logEvent(
        eventName: AnalyticsEventName,
        category: String,
        additionalParams: Map<AnalyticsParameterKey, String>? = null
    ) {
        val params = Bundle().apply {
            putString("environment", environment)
            putString("item_category", category)
            additionalParams?.forEach { (key, value) ->
                putString(key.value, value)
            }
        }
        firebaseAnalytics.logEvent(eventName.value, params)
    }
}
