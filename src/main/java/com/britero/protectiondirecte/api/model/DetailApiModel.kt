/*
 * Holds an optional message and an optional list of arguments, each defaulting to null.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class DetailApiModel(
    @SerializedName("args") val args: List<ArgApiModel>? = null,
    @SerializedName("message") val message: String? = null
)
