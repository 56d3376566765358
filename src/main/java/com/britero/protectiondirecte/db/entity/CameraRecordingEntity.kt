/*
 * One recording tied to a camera by that camera's index, with its duration in milliseconds.
 */
package com.britero.protectiondirecte.db.entity

data class CameraRecordingEntity(
    val cameraIndex: Int,
    val id: String,
    val timestamp: Int,
    val durationMs: Int,
    val type: String,
    val format: String
)
