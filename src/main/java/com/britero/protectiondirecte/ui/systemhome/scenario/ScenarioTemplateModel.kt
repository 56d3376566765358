/*
 * Turns a preset into a ScenarioModel with a null id and default flags, handing over its own
 * actions list, so later edits to either change both.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType

data class ScenarioTemplateModel(
    val name: String,
    val actions: MutableList<ScenarioActionModel>,
    val active: Boolean,
    val triggerType: ScenarioTriggerType,
)
{
    fun toScenarioModel(): ScenarioModel
    {
        return ScenarioModel(
            id = null,
            name = name,
            actions = actions,
            active = active,
            triggerType = triggerType,
        )
    }
}
