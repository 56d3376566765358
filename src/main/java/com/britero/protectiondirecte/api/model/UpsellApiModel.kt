package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Upsell/promotional message data.
 * Only [id] and [message] are required.
 */
data class UpsellApiModel(
    @SerializedName("id")
    val id: Long,

    @SerializedName("message")
    val message: String,

    @SerializedName("textButton")
    val textButton: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("url")
    val url: String? = null,
)
