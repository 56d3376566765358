/*
 * Immutable record of one demo recording; deleteRecording matches it by id.
 */
package com.britero.protectiondirecte.api.demo

data class DemoRecording(
    val deviceUid: String,
    val id: String,
    val timestamp: Int,
    val durationMs: Int,
    val type: String,
    val format: String
)
