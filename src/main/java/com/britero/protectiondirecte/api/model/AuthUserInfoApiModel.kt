package com.britero.protectiondirecte.api.model

/**
 * User info API model
 */
data class AuthUserInfoApiModel(
    val acceptedCGU: Boolean?,
    val address: String?,
    val cguUrl: String?,
    val city: String?,
    val country: String?,
    val cryptedPassword: String?,
    val diagralId: String?,
    val expiresIn: Int?,
    val firstName: String?,
    val gender: String?,
    val lastName: String?,
    val mobile: String?,
    val newsletter: Boolean?,
    val partners: Boolean?,
    val postalCode: String?,
    val sessionId: String?,
    val userType: String?,
    val username: String?,
    val locale: String?
)
