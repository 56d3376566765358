/*
 * Holds one siren's stored attributes, inhibition state and three anomaly alert flags as an
 * immutable value.
 */
package com.britero.protectiondirecte.db.entity

/**
 * As a data class, its generated equals, hashCode and copy() cover every field.
 */
data class SirenEntity(
    val systemId: Int,
    val serial: String,
    val canInhibit: Boolean,
    val gamme: Int,
    val index: Int,
    val inhibited: Boolean,
    val label: String,
    val refCode: String,
    val type: Int,
    val anomalyAutoProtectionMechanicalAlert: Boolean,
    val anomalyPowerSupplyAlert: Boolean,
    val anomalyRadioAlert: Boolean
)
