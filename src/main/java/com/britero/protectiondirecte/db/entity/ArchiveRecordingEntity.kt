/*
 * Describes one archived recording of a system, with its duration in milliseconds.
 */
package com.britero.protectiondirecte.db.entity

data class ArchiveRecordingEntity(
    val id: String,
    val systemId: Int,
    val timestamp: Int,
    val durationMs: Int,
    val type: String,
    val format: String
)
