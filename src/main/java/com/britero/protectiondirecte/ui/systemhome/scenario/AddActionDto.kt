/*
 * Bundles a scenario action command and its action type with an optional label, type id and value
 * into one immutable data object.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommand
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType

data class AddActionDto(
    val scenarioActionCommand: ScenarioActionCommand,
    val actionType: ScenarioActionType,
    public val actionLabel: String?,
    public val actionTypeId: String?,
    val actionValue: String?,
)
