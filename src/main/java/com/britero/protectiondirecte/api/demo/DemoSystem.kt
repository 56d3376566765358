/*
 * Describes one demo system. Status is its only var, and changing it alters equals and hashCode
 * results.
 */
package com.britero.protectiondirecte.api.demo

data class DemoSystem(
    val name: String,
    val role: String,
    val roleId: Int,
    var status: String,
    val topazeId: Int,
    val ttmSessionId: String,
    val vendor: String,
    val gprsPhone: String,
    val systemId: Int,
    val transmitterId: String,
    val centralId: String,
    val isConnected: Boolean,
    val masterCode: String,
    val videoCode: String
)
