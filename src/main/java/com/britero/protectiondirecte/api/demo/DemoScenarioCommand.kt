/*
 * Command referenced by a scenario action: an id and an alert-launcher flag.
 */
package com.britero.protectiondirecte.api.demo

data class DemoScenarioCommand(
    val id: String,
    val isAlertLauncher: Boolean
)
