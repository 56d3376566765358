/*
 * Gson maps each snake_case token field of the JSON token response onto a camelCase property
 * through SerializedName.
 */
package com.britero.protectiondirecte.api.dto

import com.google.gson.annotations.SerializedName

data class AuthTokenDto(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("id_token") val idToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("token_type") val tokenType: String
)
