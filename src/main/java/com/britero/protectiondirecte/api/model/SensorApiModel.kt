/*
 * Gson model for one sensor as the API reports it: nested anomaly flags plus identifiers,
 * capability flags and numeric type codes. Nullable properties default to null, so callers must
 * handle their absence.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class SensorApiModel(
    @SerializedName("anomalies") val anomalies: SensorAnomaliesApiModel,
    @SerializedName("canInhibit") val canInhibit: Boolean,
    @SerializedName("gamme") val gamme: Int,
    @SerializedName("group") val groupIndex: Int? = null,
    @SerializedName("index") val index: Int,
    @SerializedName("inhibited") val inhibited: Boolean? = null,
    @SerializedName("isVideo") val isVideo: Boolean,
    @SerializedName("label") val label: String? = null,
    @SerializedName("refCode") val refCode: String,
    @SerializedName("serial") val serial: String,
    @SerializedName("subtype") val subtype: Int? = null,
    @SerializedName("type") val type: Int,
    @SerializedName("uid") val uid: String
)
