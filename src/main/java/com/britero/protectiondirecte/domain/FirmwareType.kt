/*
 * Firmware types; getFirmwareLabel maps each to a label, and UNKNOWN defers to the category.
 */
package com.britero.protectiondirecte.domain

enum class FirmwareType {
    BOX,
    BOXRADIO,
    PLUGKNX,
    CENTRAL,
    CENTRALRADIO,
    PLUG,
    EXTERNAL_SENSOR,
    DIAG30BPX,
    DIAG30BPX_VIDEO,
    EXTERNAL_SENSOR_VIDEO,
    DIAG30BPX_RADIO,
    EXTERNAL_SENSOR_RADIO,
    MODULE,
    MODULE_4G,
    TTSEP,
    TTSEPRADIO,
    CENTRALEDAITEM,
    UNKNOWN
}
