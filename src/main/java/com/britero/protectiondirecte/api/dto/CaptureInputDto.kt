/*
 * Identifies a capture by a numeric system id and a string carirId.
 */
package com.britero.protectiondirecte.api.dto

data class CaptureInputDto(
    val systemId: Int,
    val carirId: String,
)
