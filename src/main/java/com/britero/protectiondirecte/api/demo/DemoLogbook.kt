/*
 * Demo logbook that holds its log entries together with a status string.
 */
package com.britero.protectiondirecte.api.demo

data class DemoLogbook(
    val logs: List<DemoLog>,
    val status: String,
)
