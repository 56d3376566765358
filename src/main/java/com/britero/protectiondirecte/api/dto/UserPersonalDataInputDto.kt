package com.britero.protectiondirecte.api.dto

/**
 * DTO de transfert pour les données d'entrées de mise à jour des informations personnelles de l'utilisateur
 */
data class UserPersonalDataInputDto (
    val lastName: String,
    val firstName: String,
    val address: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val country: String? = null,
    val phone: String? = null
)
