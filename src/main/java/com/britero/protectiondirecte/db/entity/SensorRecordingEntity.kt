/*
 * Immutable record of one recording, tied to a sensor only by sensorIndex.
 */
package com.britero.protectiondirecte.db.entity

data class SensorRecordingEntity(
    val sensorIndex: Int,
    val id: String,
    val timestamp: Int,
    val durationMs: Int,
    val type: String,
    val format: String
)
