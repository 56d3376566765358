/*
 * Carries one system's configuration fields, where only the PIN reminder may be null.
 */
package com.britero.protectiondirecte.domain

data class HagerSystemConfig(
    val id: Int,
    val centralId: String,
    val name: String,
    val role: Int,
    val transmitterId: String,
    val gprsPhone: String,
    val codePinReminder: String?
)
