package com.britero.protectiondirecte.api.dto

/**
 * DTO de transfert pour les données d'entrée d'une commande d'état su système
 */
data class StateCommandInputDto(
    val ttmSessionId: String,
    val systemId: Int,
    var systemState: String,
    val nbGroups: Int = 0,
    val currentGroup: List<Int> = emptyList(),
    val group: List<Int> = emptyList()
)
