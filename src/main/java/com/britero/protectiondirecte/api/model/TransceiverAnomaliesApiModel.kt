/*
 * Maps a transceiver's three boolean alert flags from Gson JSON keys of the same names;
 * TransceiverApiModel nests it as anomalies.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class TransceiverAnomaliesApiModel(
    @SerializedName("autoprotectionMechanicalAlert")
    val autoprotectionMechanicalAlert: Boolean,
    @SerializedName("powerSupplyAlert")
    val powerSupplyAlert: Boolean,
    @SerializedName("radioAlert")
    val radioAlert: Boolean,
)
