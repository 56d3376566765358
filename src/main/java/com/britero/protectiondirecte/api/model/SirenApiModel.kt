/*
 * Holds one siren's state as read from JSON by Gson, each property bound to its same-named key
 * through @SerializedName.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * inhibited and label are the only nullable properties, with null as their default; every other
 * property is declared non-null.
 */
data class SirenApiModel (
    @SerializedName("anomalies")
    val anomalies: SirenAnomaliesApiModel,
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
