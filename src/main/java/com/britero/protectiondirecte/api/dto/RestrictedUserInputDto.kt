/*
 * Pairs a restricted user's identity with a rights configuration, and each SerializedName sets the
 * JSON key, so serviceCode maps to "code".
 */
package com.britero.protectiondirecte.api.dto

import com.google.gson.annotations.SerializedName

/**
 * serviceCodeIndex defaults to null when a caller leaves it out.
 */
data class RestrictedUserInputDto(
    @SerializedName("code") val serviceCode: String,
    @SerializedName("email") val email: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("rights") val rights: RestrictedUserRightsConfiguration,
    @SerializedName("serviceCodeIndex") val serviceCodeIndex: Int? = null
)
