/*
 * Gson model for the six alert flags reported for one sensor; each JSON key has the same name as
 * its property.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every flag is a non-null Boolean, so no alert is ever represented as missing.
 */
data class SensorAnomaliesApiModel(
    @SerializedName("autoprotectionMechanicalAlert") val autoprotectionMechanicalAlert: Boolean,
    @SerializedName("loopAlert") val loopAlert: Boolean,
    @SerializedName("maskAlert") val maskAlert: Boolean,
    @SerializedName("powerSupplyAlert") val powerSupplyAlert: Boolean,
    @SerializedName("radioAlert") val radioAlert: Boolean,
    @SerializedName("sensorAlert") val sensorAlert: Boolean
)
