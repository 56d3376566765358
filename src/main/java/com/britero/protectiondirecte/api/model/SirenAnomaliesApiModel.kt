/*
 * Gson model for a siren's three alert flags, using the same JSON key names as the sensor anomaly
 * model.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class SirenAnomaliesApiModel(
    @SerializedName("autoprotectionMechanicalAlert") val autoprotectionMechanicalAlert: Boolean,
    @SerializedName("powerSupplyAlert") val powerSupplyAlert: Boolean,
    @SerializedName("radioAlert") val radioAlert: Boolean
)
