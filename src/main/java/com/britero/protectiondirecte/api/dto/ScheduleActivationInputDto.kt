package com.britero.protectiondirecte.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Request body carrying a schedule activation flag.
 *
 * @property activate Optional activation flag.
 */
data class ScheduleActivationInputDto(
    @SerializedName("activate") val activate: Boolean? = null
)
