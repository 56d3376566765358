package com.britero.protectiondirecte.api.dto

/**
 * DTO de transfert pour les données d'entrée pour mettre à jour les contacts
 */
data class UpdateContactInputDto(
    val username: String,
    val email: String
)
