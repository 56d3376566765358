/*
 * Carries the three alert flags reported for one command, each mapped from the JSON key of the
 * same name.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class CommandAnomaliesApiModel(
    @SerializedName("autoprotectionMechanicalAlert") val autoprotectionMechanicalAlert: Boolean,
    @SerializedName("powerSupplyAlert") val powerSupplyAlert: Boolean,
    @SerializedName("radioAlert") val radioAlert: Boolean
)
