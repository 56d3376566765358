/*
 * Describes one automatism as read from JSON through Gson, with each property bound to the key
 * named in its annotation; only id and category lack defaults, and the rest are nullable.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class AutomatismApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("category") val category: AutomatismCategoryApiModel,
    @SerializedName("availableCommands") val availableCommands: List<AutomatismCommandApiModel>? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("isCustomIconAllowed") val isCustomIconAllowed: Boolean? = null,
    @SerializedName("state") val state: AutomatismStateApiModel? = null,
    @SerializedName("mode") val mode: AutomatismModeApiModel? = null,
)
