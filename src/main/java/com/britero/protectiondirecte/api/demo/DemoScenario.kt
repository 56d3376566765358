/*
 * Demo scenario holding actions, each with a command, rank, type and label; only the actions list
 * can be reassigned.
 */
package com.britero.protectiondirecte.api.demo

data class DemoScenario(
    var actions: List<DemoScenarioAction>,
    val active: Boolean,
    val id: Int,
    val name: String,
    val triggerType: String
) {
    data class DemoScenarioAction(
        val command: DemoScenarioCommand,
        val rank: Int,
        val type: String,
        val label: String
    )
}
