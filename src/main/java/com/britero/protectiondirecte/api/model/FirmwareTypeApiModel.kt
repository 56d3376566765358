/*
 * Lists the firmware kinds as enum constants, and Gson maps each JSON string to a constant through
 * @SerializedName; value holds the same string for code that reads it outside Gson.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

enum class FirmwareTypeApiModel(val value: kotlin.String) {
    /**
     * Gson yields null for a type string that matches none of these constants.
     */
    @SerializedName(value = "BOX") BOX("BOX"),
    @SerializedName(value = "BOXRADIO") BOXRADIO("BOXRADIO"),
    @SerializedName(value = "PLUGKNX") PLUGKNX("PLUGKNX"),
    @SerializedName(value = "CENTRAL") CENTRAL("CENTRAL"),
    @SerializedName(value = "CENTRALRADIO") CENTRALRADIO("CENTRALRADIO"),
    @SerializedName(value = "PLUG") PLUG("PLUG"),
    /**
     * Where the wire string has an underscore, the constant name drops it, so EXTERNAL_SENSOR maps
     * to EXTERNALSENSOR; MODULE_4G keeps it.
     */
    @SerializedName(value = "EXTERNAL_SENSOR") EXTERNALSENSOR("EXTERNAL_SENSOR"),
    @SerializedName(value = "DIAG30BPX") DIAG30BPX("DIAG30BPX"),
    @SerializedName(value = "DIAG30BPX_VIDEO") DIAG30BPXVIDEO("DIAG30BPX_VIDEO"),
    @SerializedName(value = "EXTERNAL_SENSOR_VIDEO") EXTERNALSENSORVIDEO("EXTERNAL_SENSOR_VIDEO"),
    @SerializedName(value = "DIAG30BPX_RADIO") DIAG30BPXRADIO("DIAG30BPX_RADIO"),
    @SerializedName(value = "EXTERNAL_SENSOR_RADIO") EXTERNALSENSORRADIO("EXTERNAL_SENSOR_RADIO"),
    @SerializedName(value = "MODULE") MODULE("MODULE"),
    @SerializedName(value = "MODULE_4G") MODULE_4G("MODULE_4G"),
    @SerializedName(value = "TTSEP") TTSEP("TTSEP"),
    @SerializedName(value = "TTSEPRADIO") TTSEPRADIO("TTSEPRADIO"),
    @SerializedName(value = "CENTRALEDAITEM") CENTRALEDAITEM("CENTRALEDAITEM"),
}
