/*
 * The four firmware categories; getFirmwareLabel uses them as its label fallback when the type is
 * UNKNOWN.
 */
package com.britero.protectiondirecte.domain

enum class FirmwareCategory {
    CENTRAL,
    RADIO,
    TRANSMITTER,
    COMFORT
}
