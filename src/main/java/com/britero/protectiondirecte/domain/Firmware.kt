/*
 * Firmware describes one firmware version with its category, type and an optional
 * UpdatableFirmware. getFirmwareLabel turns the type into a localized label, and for an UNKNOWN
 * type it falls back on the category. Every FirmwareType and FirmwareCategory value therefore
 * resolves to one of six label strings.
 */
package com.britero.protectiondirecte.domain

import android.content.Context

import com.britero.protectiondirecte.R

data class Firmware(
    val currentVersion: String,
    val category: FirmwareCategory,
    val type: FirmwareType,
    val updatableFirmware: UpdatableFirmware?
) {
    /**
     * This when is used as an expression, so it must cover every enum value; adding a FirmwareType
     * value will not compile until a branch is added here.
     */
    fun getFirmwareLabel(context: Context): String {
        return when (type) {
            // Main-unit types share one label; for example, BOX and CENTRAL both yield
            // device_list_firmware_main.
            FirmwareType.CENTRAL, FirmwareType.CENTRALEDAITEM, FirmwareType.EXTERNAL_SENSOR, FirmwareType.DIAG30BPX, FirmwareType.TTSEP, FirmwareType.BOX -> context.getString(
                R.string.device_list_firmware_main
            )
            FirmwareType.CENTRALRADIO, FirmwareType.BOXRADIO, FirmwareType.TTSEPRADIO, FirmwareType.DIAG30BPX_RADIO, FirmwareType.EXTERNAL_SENSOR_RADIO -> context.getString(
                R.string.device_list_firmware_radio
            )
            FirmwareType.PLUG -> context.getString(R.string.device_list_firmware_transmitter)
            FirmwareType.PLUGKNX -> context.getString(R.string.device_list_firmware_comfort)
            FirmwareType.DIAG30BPX_VIDEO, FirmwareType.EXTERNAL_SENSOR_VIDEO -> context.getString(
                R.string.device_list_firmware_video
            )
            FirmwareType.MODULE, FirmwareType.MODULE_4G -> context.getString(R.string.device_list_firmware_module)
            // UNKNOWN defers to the category: a CENTRAL category gives the main label, the same
            // result as a CENTRAL type. No category leads to the video or module labels.
            FirmwareType.UNKNOWN -> when (category) {
                FirmwareCategory.CENTRAL -> context.getString(R.string.device_list_firmware_main)
                FirmwareCategory.RADIO -> context.getString(R.string.device_list_firmware_radio)
                FirmwareCategory.TRANSMITTER -> context.getString(R.string.device_list_firmware_transmitter)
                FirmwareCategory.COMFORT -> context.getString(R.string.device_list_firmware_comfort)
            }
        }
    }
}
