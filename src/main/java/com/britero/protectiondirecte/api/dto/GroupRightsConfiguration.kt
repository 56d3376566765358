/*
 * Couples an integer index with an active flag, and Gson maps each under a key matching its
 * property name.
 */
package com.britero.protectiondirecte.api.dto

import com.google.gson.annotations.SerializedName

data class GroupRightsConfiguration(
    @SerializedName("index")
    val index: Int,
    @SerializedName("active")
    val active: Boolean
)
