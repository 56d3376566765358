/*
 * Holds one recording's id, timestamp, duration, type and format as plain values.
 */
package com.britero.protectiondirecte.api.model

data class RecordingApiModel(
    val id: String,
    val timestamp: Int,
    val durationMs: Int,
    val type: String,
    val format: String
)
