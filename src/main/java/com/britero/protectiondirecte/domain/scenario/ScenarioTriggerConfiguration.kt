/*
 * Pairs a trigger type with the maximum number allowed for it.
 */
package com.britero.protectiondirecte.domain.scenario

data class ScenarioTriggerConfiguration(
    val triggerType: ScenarioTriggerType,
    val maxNumber: Int,
)
