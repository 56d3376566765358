/*
 * Holds a command's reply as immutable values: status text, message, system state, groups and the
 * numbers of opened issues.
 */
package com.britero.protectiondirecte.api.model

data class CommandResponseApiModel(
    val commandStatus: String,
    val defaults: String,
    val groups: List<SystemGroupApiModel>,
    val message: String,
    val systemState: String,
    val openedIssueNumbers: List<Int>
)
