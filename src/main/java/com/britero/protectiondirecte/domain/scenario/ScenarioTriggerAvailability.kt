/*
 * Pairs a trigger type with its number of available slots.
 */
package com.britero.protectiondirecte.domain.scenario

data class ScenarioTriggerAvailability(
    val triggerType: ScenarioTriggerType,
    val nbSlotAvailable: Int,
)
