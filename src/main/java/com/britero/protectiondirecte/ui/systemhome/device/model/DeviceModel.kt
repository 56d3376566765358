package com.britero.protectiondirecte.ui.systemhome.device.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceModel(
    val label: String,
    val details: List<AbstractDetailModel> = listOf(),
    val index : Int = -1,
    val deviceType: DeviceType,
    val canActivate : Boolean = false,
    var isActivated : Boolean = true
) : CategoryItemModel(), Parcelable {
    /**
     * Return the list of anomalies filtered from the details
     * */
    fun getAnomalies() : List<DetailAnomalyModel> {
        return details.filterIsInstance<DetailAnomalyModel>()
    }

    /**
     * Return the firmwares detail if exactly one is present, null otherwise
     * */
    fun getFirmwares() : DetailFirmwaresModel? {
        return details.filterIsInstance<DetailFirmwaresModel>().singleOrNull()
    }

    /**
     * True if the device has been deactivated
     * */
    fun isDeactivated() : Boolean {
        // A device that cannot be activated is never reported as deactivated, whatever isActivated
        // holds.
        return  canActivate && !isActivated
    }

    /**
     * True if the device has update
     * */
    fun hasUpdates() : Boolean {
        val firmwareDetail = getFirmwares()
        // Zero or several firmware details give false, because getFirmwares then returns null.
        return firmwareDetail?.hasUpdate() ?: false
    }
}
