/*
 * Carries the progress of a firmware upgrade read from JSON, with each property nullable and
 * defaulting to null, so any key may be absent.
 */
package com.britero.protectiondirecte.api.model

import com.britero.protectiondirecte.domain.FirmwareType
import com.google.gson.annotations.SerializedName

/**
 * errors is decoded into a list of FirmwareType values.
 */
data class UpgradeStatusApiModel(
    @SerializedName("currentStep")
    val currentStep: Int? = null,
    @SerializedName("currentUpgrade")
    val currentUpgrade: String? = null,
    @SerializedName("errors")
    val errors: List<FirmwareType>? = null,
    @SerializedName("nbSteps")
    val nbSteps: Int? = null,
    @SerializedName("newTtmSessionId")
    val newTtmSessionId: String? = null,
    @SerializedName("success")
    val success: Map<String, String>? = null
)
