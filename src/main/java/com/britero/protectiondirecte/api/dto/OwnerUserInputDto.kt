/*
 * Holds the owner's contact and address details, a master code and an optional video code as one
 * immutable value.
 */
package com.britero.protectiondirecte.api.dto

data class OwnerUserInputDto(
    val lastName: String,
    val firstName: String,
    val email: String,
    val address: String,
    val zipCode: String,
    val city: String,
    val country: String,
    val phone: String,
    val masterCode: String,
    val videoCode: String?
)
