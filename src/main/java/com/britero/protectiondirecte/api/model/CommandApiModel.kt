/*
 * Represents one command as Gson parses it, with its anomaly flags nested in a
 * CommandAnomaliesApiModel.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * The four nullable fields default to null when the constructor is called directly; every other
 * field has no default and must be passed.
 */
data class CommandApiModel(
    @SerializedName("anomalies") val anomalies: CommandAnomaliesApiModel,
    @SerializedName("canInhibit") val canInhibit: Boolean,
    @SerializedName("gamme") val gamme: Int,
    @SerializedName("index") val index: Int,
    @SerializedName("inhibited") val inhibited: Boolean? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("refCode") val refCode: String,
    @SerializedName("serial") val serial: String,
    @SerializedName("subType") val subType: Int? = null,
    @SerializedName("type") val type: Int
)
