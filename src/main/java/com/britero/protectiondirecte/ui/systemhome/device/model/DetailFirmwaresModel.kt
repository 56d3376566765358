package com.britero.protectiondirecte.ui.systemhome.device.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Model for the list of firmwares
 * */
@Parcelize
class DetailFirmwaresModel (
    val firmwares : List<FirmwareModel>
) : AbstractDetailModel(), Parcelable {
    /**
     * Say if the detail has update
     * */
    fun hasUpdate() : Boolean {
        // An empty firmware list gives false.
        return this.firmwares.any { it.updateFirmware != null }
    }
}
