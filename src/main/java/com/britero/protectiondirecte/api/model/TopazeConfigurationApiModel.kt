/*
 * Holds a list of country strings, empty when constructed without an argument.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class TopazeConfigurationApiModel(
    @SerializedName("countries")
    val countries: List<String> = emptyList()
)
