/*
 * Wraps the automatism list, which its default leaves empty when the key is missing.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class AutomatismResponseApiModel(
    @SerializedName("automatisms") val automatisms: List<AutomatismApiModel> = emptyList()
)
