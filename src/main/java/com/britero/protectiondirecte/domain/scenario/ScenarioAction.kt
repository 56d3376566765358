/*
 * Holds one scenario action: its command, rank and type, plus an optional type id, value and label
 * that default to null.
 */
package com.britero.protectiondirecte.domain.scenario

data class ScenarioAction(
    val command: ScenarioActionCommand,
    val rank: Int,
    val type: ScenarioActionType,
    val typeId: String? = null,
    val value: String? = null,
    val label: String? = null,
)
