/*
 * Holds one group's settings as Gson maps them to and from JSON.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only index is non-nullable; name and both delays default to null.
 */
data class GroupApiModel(
    @SerializedName("index")
    val index: Int,
    @SerializedName("inputDelay")
    val inputDelay: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("outputDelay")
    val outputDelay: Int? = null
)
