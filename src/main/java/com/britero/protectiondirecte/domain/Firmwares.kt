/*
 * Groups up to four firmware slots, any of which may be absent, and gathers their updates.
 */
package com.britero.protectiondirecte.domain

data class Firmwares(
    val principal: Firmware?,
    val radio: Firmware?,
    val transmitterModule: Firmware?,
    val comfortModule: Firmware?
) {
    /**
     * The list keeps the order principal, radio, transmitter, comfort and drops missing slots or
     * updates, so all nulls give an empty list.
     */
    fun getUpdates(): List<UpdatableFirmware> {
        return listOfNotNull(
            principal?.updatableFirmware,
            radio?.updatableFirmware,
            transmitterModule?.updatableFirmware,
            comfortModule?.updatableFirmware
        )
    }
}
