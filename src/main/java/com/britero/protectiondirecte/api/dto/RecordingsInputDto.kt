/*
 * Groups three string lists, for sensors, cameras and archives, into one immutable value.
 */
package com.britero.protectiondirecte.api.dto

data class RecordingsInputDto(
    val sensors: List<String>,
    val cameras: List<String>,
    val archives: List<String>
)
