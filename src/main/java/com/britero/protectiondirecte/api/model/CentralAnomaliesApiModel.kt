/*
 * Holds the five alert flags for a central unit, each Boolean read by Gson from the JSON key named
 * in its SerializedName annotation.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class CentralAnomaliesApiModel(
    @SerializedName("autoprotectionMechanicalAlert") val autoprotectionMechanicalAlert: Boolean,
    @SerializedName("autoprotectionWiredAlert") val autoprotectionWiredAlert: Boolean,
    @SerializedName("defaultMediaAlert") val defaultMediaAlert: Boolean,
    @SerializedName("mainPowerSupplyAlert") val mainPowerSupplyAlert: Boolean,
    @SerializedName("secondaryPowerSupplyAlert") val secondaryPowerSupplyAlert: Boolean
)
