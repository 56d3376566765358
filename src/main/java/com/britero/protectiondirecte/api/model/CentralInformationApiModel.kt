/*
 * Describes a central unit as Gson parses it: nested anomaly flags and firmware details, plus
 * Boolean flags for inhibition, a saved GSM parameter, plug types and IO.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class CentralInformationApiModel(
    @SerializedName("anomalies") val anomalies: CentralAnomaliesApiModel,
    @SerializedName("canInhibit") val canInhibit: Boolean,
    @SerializedName("firmwares") val firmwares: ProductFirmwareApiModel,
    @SerializedName("parameterGsmSaved") val parameterGsmSaved: Boolean,
    @SerializedName("plugADSL") val plugADSL: Boolean,
    @SerializedName("plugGSM") val plugGSM: Boolean,
    @SerializedName("plugRTC") val plugRTC: Boolean,
    @SerializedName("hasIO") val hasIO: Boolean,
    @SerializedName("hasPlug") val hasPlug: Boolean
)
