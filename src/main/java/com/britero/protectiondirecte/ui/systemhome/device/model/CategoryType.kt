/*
 * Lists device categories, each paired with a string value; CategoryModel is tagged with one.
 */
package com.britero.protectiondirecte.ui.systemhome.device.model

/**
 * The different types of devices
 * */
enum class CategoryType(val value : String) {
    CENTRAL("central"),
    TRANSMITTER("transmitter"),
    COMMAND("command"),
    SENSOR("sensor"),
    SIREN("siren"),
    TRANSCEIVER("transceiver"),
    CAMERA("CAMERA")
}
