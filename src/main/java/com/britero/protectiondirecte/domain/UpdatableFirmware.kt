/*
 * Describes a firmware upgrade: target version, criticality, file name, and an optional serial
 * number and description.
 */
package com.britero.protectiondirecte.domain

data class UpdatableFirmware(
    val toUpgradeVersion: String,
    val critical: Boolean,
    val serialNumber: String?,
    val firmwareFileName: String,
    val description: String?
)
