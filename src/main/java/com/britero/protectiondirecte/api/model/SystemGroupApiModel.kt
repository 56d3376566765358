/*
 * Describes a group: JSON key "active" fills isActive, and name may be null.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class SystemGroupApiModel(
    val id: Int,
    val name: String?,
    @SerializedName("active")
    val isActive: Boolean
)
