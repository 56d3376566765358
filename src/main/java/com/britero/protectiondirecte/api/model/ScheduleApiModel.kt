package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Schedule models
 */
data class ScheduleApiModel(
    @SerializedName("globalActivation") val globalActivation: Boolean,
    @SerializedName("maxProgramCount") val maxProgramCount: Int? = null,
    @SerializedName("programs") val programs: List<OnOffProgramApiModel>? = null
)
