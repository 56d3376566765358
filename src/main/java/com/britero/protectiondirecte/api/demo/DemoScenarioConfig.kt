/*
 * Read-only demo scenario settings built from nested data classes: available actions with their
 * commands, templates that tie a trigger type to ranked actions, one delay window, and triggers
 * with a maximum number. None of these classes has behaviour beyond data-class equality and
 * copying.
 */
package com.britero.protectiondirecte.api.demo

data class DemoScenarioConfig(
    val actions: List<DemoScenarioActionAvailable>,
    val templates: List<DemoScenarioTemplate>,
    val delay: DemoScenarioDelay,
    val triggers: List<DemoScenarioTrigger>
) {
    data class DemoScenarioActionAvailable(
        val commands: List<DemoScenarioCommand>,
        val label: String,
        val type: String,
        val typeId: String
    )

    data class DemoScenarioTemplate(
        val actions: List<DemoScenarioTemplateAction>,
        val active: Boolean,
        val name: String,
        val triggerType: String,
    ) {
        /**
         * Each template action holds its own command and a rank, but nothing in these classes
         * sorts or checks the rank values.
         */
        data class DemoScenarioTemplateAction(
            val command: DemoScenarioCommand,
            val rank: Int,
            val type: String
        )
    }

    data class DemoScenarioDelay(
        val intervalSeconds: Int,
        val maxSeconds: Int,
        val minSeconds: Int
    )

    data class DemoScenarioTrigger(
        val maxNumber: Int,
        val name: String,
        val type: String
    )
}
