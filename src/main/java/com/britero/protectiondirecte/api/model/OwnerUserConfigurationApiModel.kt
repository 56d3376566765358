package com.britero.protectiondirecte.api.model

/**
 * The owner's user configuration: identifiers, contact details and postal address.
 */
data class OwnerUserConfigurationApiModel(
    val codeId: String,
    val userId: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val address: String?,
    val city: String?,
    val country: String?,
    val phone: String?,
    val zipCode: String?,
)
