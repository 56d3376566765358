package com.britero.protectiondirecte.api.dto

/**
 * DTO de transfert pour les données d'entrées de mise à jour des codes d'accès de l'utilisateur
 */
data class UserAccessCodesInputDto (
    val code: String,
    val videoCode: String?
)
