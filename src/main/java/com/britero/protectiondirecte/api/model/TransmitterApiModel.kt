/*
 * Describes a transmitter as Gson reads it from JSON or writes it to JSON, with each property
 * bound to the key in its SerializedName annotation.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties default to null, so Kotlin callers may leave them out. anomalies,
 * canInhibit, gamme, index, refCode, serial and type must always be passed.
 */
data class TransmitterApiModel(
    @SerializedName("anomalies")
    val anomalies: TransmitterAnomaliesApiModel,
    @SerializedName("canInhibit")
    val canInhibit: Boolean,
    @SerializedName("firmwares")
    val firmwares: ProductFirmwareApiModel? = null,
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
    val type: Int,
    @SerializedName("isBox")
    val isBox: Boolean? = null,
    @SerializedName("isPlug")
    val isPlug: Boolean? = null
)
