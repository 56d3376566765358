/*
 * Holds a system's configuration; gprsPhone is its only nullable property, and rights nests a
 * SystemRightsApiModel.
 */
package com.britero.protectiondirecte.api.model

data class SystemConfigApiModel(
    val centralId: String,
    val id: Int,
    val installationComplete: Boolean,
    val name: String,
    val rights: SystemRightsApiModel,
    val role: Int,
    val standalone: Boolean,
    val transmitterId: String,
    val gprsPhone: String?
)
