/*
 * Carries a badge's reference code from the refCode key.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class BadgeApiModel(
    @SerializedName("refCode") val refCode: String
)
