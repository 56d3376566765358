/*
 * Holds a user's access rights per domain; Gson's SerializedName ties each JSON key to one field,
 * and alarms use their own configuration type.
 */
package com.britero.protectiondirecte.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing JSON key leaves that non-null property null.
 */
data class UserAccessRightsInputDto(
    @SerializedName("alarms") val alarms: AlarmRightsConfiguration,
    @SerializedName("automatism") val automatism: RightConfiguration,
    @SerializedName("lights") val lights: RightConfiguration,
    @SerializedName("receivers") val receivers: RightConfiguration,
    @SerializedName("scenarios") val scenarios: RightConfiguration,
    @SerializedName("videos") val videos: RightConfiguration
)
