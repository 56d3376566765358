/*
 * Immutable record of one sensor in a system, identified by systemId, index and uid, with its
 * descriptive details, inhibition state and six separate anomaly flags.
 */
package com.britero.protectiondirecte.db.entity

/**
 * groupIndex and subtype may be null, and every other field must be given; the generated equals
 * compares all fields.
 */
data class SensorEntity(
    val systemId: Int,
    val index: Int,
    val uid: String,
    val groupIndex: Int?,
    val groupName: String,
    val type: Int,
    val subtype: Int?,
    val refCode: String,
    val isVideo: Boolean,
    val serial: String,
    val label: String,
    val gamme: Int,
    val canInhibit: Boolean,
    val inhibited: Boolean,
    val anomalyAutoProtectionMechanicalAlert: Boolean,
    val anomalyLoopAlert: Boolean,
    val anomalyMaskAlert: Boolean,
    val anomalyPowerSupplyAlert: Boolean,
    val anomalyRadioAlert: Boolean,
    val anomalySensorAlert: Boolean
)
