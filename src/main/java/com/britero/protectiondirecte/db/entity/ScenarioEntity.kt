/*
 * Stores a system's scenario: its actions, its trigger type, and its active and pending flags.
 */
package com.britero.protectiondirecte.db.entity

import com.britero.protectiondirecte.domain.scenario.ScenarioAction
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType

/**
 * Here id is a constructor parameter, so it counts in equality and copy; name defaults to null and
 * isActionPending to false.
 */
data class ScenarioEntity(
    val id: Int,
    val systemId: Int,
    val name: String? = null,
    val actions: List<ScenarioAction>,
    val isActive: Boolean,
    val triggerType: ScenarioTriggerType,
    val isActionPending: Boolean = false,
)
