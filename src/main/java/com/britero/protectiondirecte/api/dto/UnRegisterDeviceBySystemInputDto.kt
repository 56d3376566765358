package com.britero.protectiondirecte.api.dto

/**
 * DTO de transfert pour les données d'entrée pour la suppression d'un appareil par système
 */
data class UnRegisterDeviceBySystemInputDto(
    val deviceId: String
)
