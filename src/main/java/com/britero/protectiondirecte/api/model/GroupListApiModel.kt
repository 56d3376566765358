/*
 * One group entry in a list, mapped from JSON by Gson.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key id fills the index property.
 */
data class GroupListApiModel(
    @SerializedName("id")
    val index: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("active")
    val active: Boolean,
)
