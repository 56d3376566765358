/*
 * Describes one transceiver as Gson maps it from JSON, nesting its alert flags in
 * TransceiverAnomaliesApiModel.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only inhibited and label are nullable with null defaults, so code that builds this by hand may
 * omit them.
 */
data class TransceiverApiModel(
    @SerializedName("anomalies")
    val anomalies: TransceiverAnomaliesApiModel,
    @SerializedName("canInhibit")
    val canInhibit: Boolean,
    @SerializedName("gamme")
    val gamme: Int,
    @SerializedName("index")
    val index: Int,
    @SerializedName("inhibited")
    val inhibited: Boolean? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("refCode")
    val refCode: String,
    @SerializedName("serial")
    val serial: String,
    @SerializedName("type")
    val type: Int
)
