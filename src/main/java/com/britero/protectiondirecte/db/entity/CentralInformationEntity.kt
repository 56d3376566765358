/*
 * Room entity for the centralInformation table: one row per stored snapshot of a system's module
 * presence flags, inhibition capability, anomaly alert flags and firmwares.
 */
package com.britero.protectiondirecte.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.britero.protectiondirecte.domain.Firmwares

@Entity(tableName = "centralInformation")
data class CentralInformationEntity(
    val systemId: Int,
    val plugRtc: Boolean,
    val plugGSM: Boolean,
    val plugADSL: Boolean,
    val hasIO: Boolean,
    val hasPlug: Boolean,
    val parameterGsmSaved: Boolean,
    val canInhibit: Boolean,
    val anomalyMainPowerSupplyAlert: Boolean,
    val anomalySecondaryPowerSupplyAlert: Boolean,
    val anomalyDefaultMediaAlert: Boolean,
    val anomalyAutoProtectionMechanicalAlert: Boolean,
    val anomalyAutoProtectionWiredAlert: Boolean,
    val firmwares: Firmwares,
) {
    /**
     * Declared outside the constructor, so id is left out of equals, hashCode and copy; the 0
     * default lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
