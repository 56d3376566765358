/*
 * Describes one log entry mapped by Gson, with a date string and filterable flag.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Details and title default to null; the date stays a plain string.
 */
data class LogApiModel(
    @SerializedName("date")
    val date: String,
    @SerializedName("filterable")
    val filterable: Boolean,
    @SerializedName("details")
    val details: List<DetailApiModel>? = null,
    @SerializedName("title")
    val title: String? = null
)
