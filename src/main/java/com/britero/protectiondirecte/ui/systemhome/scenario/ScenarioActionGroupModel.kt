/*
 * Holds one action type with its optional id and label, and the commands listed under it, each
 * paired with a flag saying whether that command is available.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommand
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType

data class ScenarioActionGroupModel(
    val actionType: ScenarioActionType,
    val actionTypeId: String?,
    val label: String?,
    val commands: List<ScenarioAddCommandModel>
){

    data class ScenarioAddCommandModel(
        val isAvailable : Boolean,
        val command: ScenarioActionCommand
    )
}
