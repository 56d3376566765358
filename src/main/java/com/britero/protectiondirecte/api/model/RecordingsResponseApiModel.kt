/*
 * Splits video devices into separate sensor, camera and archive lists.
 */
package com.britero.protectiondirecte.api.model

data class RecordingsResponseApiModel(
    val sensors: List<VideoDeviceApiModel>,
    val cameras: List<VideoDeviceApiModel>,
    val archives: List<VideoDeviceApiModel>
)
