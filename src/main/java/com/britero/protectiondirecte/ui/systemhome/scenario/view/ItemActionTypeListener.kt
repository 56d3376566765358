/*
 * Implemented by the screen that hosts the sections. It receives the chosen actions and each
 * section's expand or collapse, identified by that section's action type.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario.view

import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.ui.systemhome.scenario.AddActionDto

interface ItemActionTypeListener {
    fun addAction(addActionDto: AddActionDto)
    fun onExpand(actionType: ScenarioActionType)
    fun onCollapse(actionType: ScenarioActionType)
}
