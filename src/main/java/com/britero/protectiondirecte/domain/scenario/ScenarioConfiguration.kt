/*
 * Groups the scenario delay limits with a list of per-trigger-type limits.
 */
package com.britero.protectiondirecte.domain.scenario

data class ScenarioConfiguration(
    val delay: ScenarioConfigurationDelay,
    val triggers: List<ScenarioTriggerConfiguration>,
)
