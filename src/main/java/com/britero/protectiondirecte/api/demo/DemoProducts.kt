/*
 * Holds a snapshot of a set of demo devices as plain immutable-shaped records, with no logic
 * beyond what Kotlin data classes generate (equals, hashCode, copy, toString). The root object
 * groups one central with lists of each other device kind, and each device nests its own anomaly
 * flags. The firmware types near the end are shared by the central and transmitter records. Only
 * the `inhibited` flags can change after construction.
 */
package com.britero.protectiondirecte.api.demo

/**
 * There is exactly one non-null central, while every other device kind is a list that may be
 * empty; equality of two snapshots compares every nested field by value.
 */
data class DemoProducts(
    val cameras: List<DemoCamera>,
    val central: DemoCentral,
    val commands: List<DemoCommand>,
    val sensors: List<DemoSensor>,
    val sirens: List<DemoSiren>,
    val transceivers: List<DemoTransceiver>,
    val transmitters: List<DemoTransmitter>
) {
    /**
     * `group` is typed `Any`, so no type check is made on it. Cameras, unlike the other device
     * kinds, carry no `canInhibit` or `inhibited` field.
     */
    data class DemoCamera(
        val anomalies: Anomalies,
        val deeplink: String,
        val group: Any,
        val id: Int,
        val index: Int,
        val name: String,
        val uid: String,
        val type: String
    ) {
        /**
         * Cameras report a single availability flag rather than the per-alert booleans used by the
         * other devices.
         */
        data class Anomalies(
            val available: Boolean
        )
    }

    /**
     * The firmware details use the shared `DemoProductFirmwares` type, the same one the
     * transmitter records use.
     */
    data class DemoCentral(
        val anomalies: DemoCentralAnomalies,
        val canInhibit: Boolean,
        val firmwares: DemoProductFirmwares,
        val hasIO: Boolean,
        val hasPlug: Boolean,
        val parameterGsmSaved: Boolean,
        val plugADSL: Boolean,
        val plugGSM: Boolean,
        val plugRTC: Boolean
    ) {
        data class DemoCentralAnomalies(
            val autoprotectionMechanicalAlert: Boolean,
            val autoprotectionWiredAlert: Boolean,
            val defaultMediaAlert: Boolean,
            val mainPowerSupplyAlert: Boolean,
            val secondaryPowerSupplyAlert: Boolean
        )
    }

    /**
     * `inhibited` is a `var` and takes part in the generated `equals` and `hashCode`. Changing it
     * in place on an instance already stored in a hash set or used as a map key means that
     * instance can no longer be found there.
     */
    data class DemoCommand(
        val anomalies: DemoCommandAnomalies,
        val canInhibit: Boolean,
        val gamme: Int,
        val index: Int,
        var inhibited: Boolean,
        val label: String,
        val refCode: String,
        val serial: String,
        val subType: Int,
        val type: Int
    ) {
        data class DemoCommandAnomalies(
            val autoprotectionMechanicalAlert: Boolean,
            val powerSupplyAlert: Boolean,
            val radioAlert: Boolean
        )
    }

    /**
     * Like commands, sirens, transceivers and transmitters, a sensor keeps `canInhibit` fixed but
     * `inhibited` mutable, so the two can disagree if code sets `inhibited` without checking
     * `canInhibit`.
     */
    data class DemoSensor(
        val anomalies: DemoSensorAnomalies,
        val canInhibit: Boolean,
        val gamme: Int,
        val group: Int,
        val index: Int,
        var inhibited: Boolean,
        val isVideo: Boolean,
        val label: String,
        val refCode: String,
        val serial: String,
        val subtype: Int,
        val type: Int,
        val uid: String
    ) {
        data class DemoSensorAnomalies(
            val autoprotectionMechanicalAlert: Boolean,
            val loopAlert: Boolean,
            val maskAlert: Boolean,
            val powerSupplyAlert: Boolean,
            val radioAlert: Boolean,
            val sensorAlert: Boolean
        )
    }

    data class DemoSiren(
        val anomalies: DemoSirenAnomalies,
        val canInhibit: Boolean,
        val gamme: Int,
        val index: Int,
        var inhibited: Boolean,
        val label: String,
        val refCode: String,
        val serial: String,
        val type: Int
    ) {
        data class DemoSirenAnomalies(
            val autoprotectionMechanicalAlert: Boolean,
            val powerSupplyAlert: Boolean,
            val radioAlert: Boolean
        )
    }

    data class DemoTransceiver(
        val anomalies: DemoTransceiverAnomalies,
        val canInhibit: Boolean,
        val gamme: Int,
        val index: Int,
        var inhibited: Boolean,
        val label: String,
        val refCode: String,
        val serial: String,
        val type: Int
    ) {
        data class DemoTransceiverAnomalies(
            val autoprotectionMechanicalAlert: Boolean,
            val powerSupplyAlert: Boolean,
            val radioAlert: Boolean
        )
    }

    /**
     * A transmitter is the only device besides the central that carries firmware data.
     */
    data class DemoTransmitter(
        val anomalies: DemoTransmitterAnomalies,
        val canInhibit: Boolean,
        val firmwares: DemoProductFirmwares,
        val gamme: Int,
        val index: Int,
        var inhibited: Boolean,
        val isPlug: Boolean,
        val label: String,
        val refCode: String,
        val serial: String,
        val type: Int
    ) {
        data class DemoTransmitterAnomalies(
            val autoprotectionMechanicalAlert: Boolean,
            val mainPowerSupplyAlert: Boolean,
            val mediaADSLAlert: Boolean,
            val mediaGSMAlert: Boolean,
            val mediaRTCAlert: Boolean,
            val outOfOrderAlert: Boolean,
            val radioAlert: Boolean,
            val secondaryPowerSupplyAlert: Boolean
        )
    }

    /**
     * Only `principal` is required. The other three modules default to null, so a one-argument
     * construction is valid and readers must null-check them.
     */
    data class DemoProductFirmwares(
        val principal: DemoProductFirmware,
        val comfortModule: DemoProductFirmware? = null,
        val radio: DemoProductFirmware? = null,
        val transmitterModule: DemoProductFirmware? = null
    )

    data class DemoProductFirmware(
        val currentVersion: String,
        val type: String,
        val updatableFirmware: DemoProductUpdatableFirmware? = null
    )

    /**
     * `serialNumber` and `description` default to null, while the file name and target version
     * must always be supplied.
     */
    data class DemoProductUpdatableFirmware(
        val critical: Boolean,
        val firmwareFileName: String,
        val serialNumber: String? = null,
        val toUpgradeVersion: String,
        val description: String? = null
    )

}
