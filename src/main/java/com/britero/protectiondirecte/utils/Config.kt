/*
 * Picks per-flavour settings for sign-in, the alarm backend and polling, all fixed once when the
 * object is first used. The flavour string maps to a private Environment, and any unknown flavour
 * is treated as RELEASE. Each sign-in endpoint takes a staging or production URL, while the
 * backend URL has one per environment. All endpoints pass through setting, and the client id and
 * polling duration do not.
 */
package com.britero.protectiondirecte.utils

import com.britero.protectiondirecte.BuildConfig

object Config {
    private enum class Environment(val environmentValue: String) {
        DEBUG("debug"),
        DEV2("dev2"),
        QA("qa"),
        QA2("qa2"),
        PREPROD("preprod"),
        RELEASE("release")
    }

    /**
     * Must stay declared above the vals that read it during object initialisation, or it would
     * still be null when they evaluate. For example, flavour "qa2" gives QA2, and an unlisted
     * flavour gives RELEASE.
     */
    private val environment = when (BuildConfig.FLAVOR) {
        Environment.DEBUG.environmentValue -> Environment.DEBUG
        Environment.DEV2.environmentValue -> Environment.DEV2
        Environment.QA.environmentValue -> Environment.QA
        Environment.QA2.environmentValue -> Environment.QA2
        Environment.PREPROD.environmentValue -> Environment.PREPROD
        else -> Environment.RELEASE
    }

    /**
     * A Java system property "config.<name>" (set by the start and the tests, which run the app
     * against stand-ins on this machine) overrides the endpoint below; unset, the value is kept.
     */
    private fun setting(name: String, default: String) = System.getProperty("config.$name") ?: default

    /**
     * The staging id serves DEBUG, DEV2, QA and QA2; PREPROD shares the production id with
     * RELEASE.
     */
    val authorizationClientId = when (environment) {
        Environment.DEBUG,
        Environment.DEV2,
        Environment.QA,
        Environment.QA2
            -> "YOUR_STAGING_CLIENT_ID"

        else -> "YOUR_CLIENT_ID"
    }

    val authorizationEndPoint = setting("authorizationEndPoint", when (environment) {
        Environment.DEBUG,
        Environment.DEV2,
        Environment.QA,
        Environment.QA2
            -> "https://login-stg.auth-provider.example/auth/"

        else -> "https://login.auth-provider.example/auth/"
    })

    val tokenEndpoint = setting("tokenEndpoint", when (environment) {
        Environment.DEBUG,
        Environment.DEV2,
        Environment.QA,
        Environment.QA2
            -> "https://login-stg.auth-provider.example/token"

        else -> "https://login.auth-provider.example/token"
    })

    val endSessionEndpoint = setting("endSessionEndpoint", when (environment) {
        Environment.DEBUG,
        Environment.DEV2,
        Environment.QA,
        Environment.QA2
            -> "https://login-stg.auth-provider.example/session/end"

        else -> "https://login.auth-provider.example/session/end"
    })

    val changePasswordEndpoint = setting("changePasswordEndpoint", when (environment) {
        Environment.DEBUG,
        Environment.DEV2,
        Environment.QA,
        Environment.QA2
            -> "https://login-stg.auth-provider.example/account/password"

        else -> "https://login.auth-provider.example/account/password"
    })

    /**
     * This when covers every Environment value with no else branch, so adding an Environment value
     * requires a new branch here.
     */
    val topazeEndPoint = setting("topazeEndPoint", when (environment) {
        Environment.DEBUG -> "https://appv3-integ.alarm-backend.example/topaze/"
        Environment.DEV2 -> "https://appv3-integ2.alarm-backend.example/topaze/"
        Environment.QA -> "https://appv3-qa.alarm-backend.example/topaze/"
        Environment.QA2 -> "https://appv3-qa2.alarm-backend.example/topaze/"
        Environment.PREPROD -> "https://appv3preprod.alarm-backend.example/topaze/"
        Environment.RELEASE -> "https://appv3.alarm-backend.example/topaze/"
    })

    /**
     * Only DEBUG gets the larger 5000 value; PREPROD and RELEASE both use 1000.
     */
    val systemPollingDuration = when (environment) {
        Environment.DEBUG -> 5000L
        else -> 1000L
    }
}
