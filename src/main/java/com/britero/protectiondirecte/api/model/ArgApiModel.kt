/*
 * Holds one argument read from JSON as an optional type string and value string.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class ArgApiModel(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null
)
