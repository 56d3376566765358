/*
 * Gives a delay's minimum, maximum and interval, all in seconds, as read from JSON.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class DelayConfigurationApiModel(
    @SerializedName("intervalSeconds") val intervalSeconds: Int,
    @SerializedName("maxSeconds") val maxSeconds: Int,
    @SerializedName("minSeconds") val minSeconds: Int
)
