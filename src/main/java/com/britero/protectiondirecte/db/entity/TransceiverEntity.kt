/*
 * Holds one transceiver's stored attributes, inhibition state and three anomaly alert flags as an
 * immutable value.
 */
package com.britero.protectiondirecte.db.entity

/**
 * Its fields match SirenEntity one for one, yet a transceiver never equals a siren, since
 * generated equality checks the type.
 */
data class TransceiverEntity(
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
