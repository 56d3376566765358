package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * User permissions per device category.
 */
data class UserRightsConfigurationApiModel(
    @SerializedName("alarms")
    val alarms: AlarmRightsConfiguration? = null,

    @SerializedName("automatism")
    val automatism: RightConfiguration? = null,

    @SerializedName("lights")
    val lights: RightConfiguration? = null,

    @SerializedName("receivers")
    val receivers: RightConfiguration? = null,

    @SerializedName("scenarios")
    val scenarios: RightConfiguration? = null,

    @SerializedName("videos")
    val videos: RightConfiguration? = null,
)
