/*
 * Names the keys of extra analytics event parameters; each value becomes a Bundle key.
 */
package com.britero.protectiondirecte.utils

enum class AnalyticsParameterKey(val value: String) {
    REMEMBER("remember"),
    REMEMBER_ME("remember_me"),
    IS_CHECKED("is_checked"),
    SYSTEM_STATE("system_state"),
    FAVORITE_TYPE("favorite_type"),
    TYPE("type")
}
