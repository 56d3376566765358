/*
 * Numeric codes for device types, with a lookup from a code back to its type.
 */
package com.britero.protectiondirecte.ui.systemhome.device.model

/**
 * Every possible type of device
 * */
enum class DeviceType(val value: Int) {
    UNKNOWN(-1),
    SENSOR(2),
    COMMAND(3),
    ALARM(4),
    BOX(5),
    TRANSCEIVER(7),
    CENTRAL(10),
    CAMERA(11);

    companion object {
        /**
         * A code with no match, such as 6, returns UNKNOWN.
         */
        fun getGetTypeByValue(typeValue: Int): DeviceType =
            DeviceType.values().singleOrNull { it.value == typeValue } ?: UNKNOWN
    }
}
