/*
 * Sets a restricted user's rights per feature: alarms use AlarmRightsConfiguration, while the
 * other five areas each use one RightConfiguration.
 */
package com.britero.protectiondirecte.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats the property's own name, so the JSON keys stay fixed even if a
 * property is renamed.
 */
data class RestrictedUserRightsConfiguration(
    @SerializedName("alarms") val alarms: AlarmRightsConfiguration,
    @SerializedName("automatism") val automatism: RightConfiguration,
    @SerializedName("lights") val lights: RightConfiguration,
    @SerializedName("receivers") val receivers: RightConfiguration,
    @SerializedName("scenarios") val scenarios: RightConfiguration,
    @SerializedName("videos") val videos: RightConfiguration
)
