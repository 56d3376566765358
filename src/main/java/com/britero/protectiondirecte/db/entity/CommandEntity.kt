/*
 * Room entity for the command table, one row per command keyed by serial, holding its system id,
 * inhibition state, type codes, label and anomaly flags.
 */
package com.britero.protectiondirecte.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "command",
)
/**
 * Serial is the primary key, so a second command with the same serial conflicts with the existing
 * row.
 */
data class CommandEntity(
    val systemId: Int,
    @PrimaryKey
    val serial: String,
    val canInhibit: Boolean,
    val gamme: Int,
    val index: Int,
    val inhibited: Boolean,
    val label: String,
    val refCode: String,
    val subType: Int,
    val type: Int,
    val anomalyAutoProtectionMechanicalAlert: Boolean,
    val anomalyPowerSupplyAlert: Boolean,
    val anomalyRadioAlert: Boolean,
)
