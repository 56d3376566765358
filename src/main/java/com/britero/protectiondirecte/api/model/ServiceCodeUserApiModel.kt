/*
 * Gson model for a service-code user; both fields are nullable and default to null.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class ServiceCodeUserApiModel(
    @SerializedName("codeId") val codeId: String? = null,
    @SerializedName("index") val index: Int? = null
)
