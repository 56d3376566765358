/*
 * Holds one transmitter's identifiers, inhibition state, eight anomaly alert flags and firmware
 * details as an immutable value with no behaviour of its own.
 */
package com.britero.protectiondirecte.db.entity

import com.britero.protectiondirecte.domain.Firmwares

/**
 * As a data class, equals and hashCode compare all nineteen properties, so two instances that
 * differ only in one alert flag are unequal, and changing a flag means building a new instance
 * with copy().
 */
data class TransmitterEntity(
    val systemId: Int,
    val serial: String,
    val canInhibit: Boolean,
    val gamme: Int,
    val index: Int,
    val inhibited: Boolean,
    val label: String,
    val refCode: String,
    val type: Int,
    val isBox: Boolean,
    val anomalyAutoProtectionMechanicalAlert: Boolean,
    val anomalyMainPowerSupplyAlert: Boolean,
    val anomalyMediaADSLAlert: Boolean,
    val anomalyMediaGSMAlert: Boolean,
    val anomalyMediaRTCAlert: Boolean,
    val anomalyOutOfOrderAlert: Boolean,
    val anomalyRadioAlert: Boolean,
    val anomalySecondaryPowerSupplyAlert: Boolean,
    val firmwares: Firmwares,
)
