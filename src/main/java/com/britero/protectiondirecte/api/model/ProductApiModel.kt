package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Hardware product information.
 */
data class ProductApiModel(
    /** Firmware versions keyed by part name. */
    @SerializedName("firmwares")
    val firmwares: Map<String, String>? = null,
    /** Product name. */
    @SerializedName("name")
    val name: String? = null,
    /** Product serial. */
    @SerializedName("serial")
    val serial: String,
    /** Product vendor. */
    @SerializedName("vendor")
    val vendor: String,
)
