/*
 * Describes one firmware of a device: its label, installed version, type and an optional pending
 * update. It implements Parcelable by hand, so the parcel constructor must read fields in exactly
 * the order writeToParcel writes them. A missing update is encoded as a 0/1 flag, and when present
 * the update's fields follow inline.
 */
package com.britero.protectiondirecte.ui.systemhome.device.model

import android.os.Parcel
import android.os.Parcelable
import com.britero.protectiondirecte.domain.FirmwareType

data class FirmwareModel(
    val label: String,
    val currentVersion: String,
    val type: FirmwareType,
    val updateFirmware: UpdateFirmwareModel?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        FirmwareType.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) {
            UpdateFirmwareModel.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(currentVersion)
        parcel.writeString(type.name)
        if (updateFirmware == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            updateFirmware.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirmwareModel> {
        override fun createFromParcel(parcel: Parcel): FirmwareModel {
            return FirmwareModel(parcel)
        }

        override fun newArray(size: Int): Array<FirmwareModel?> {
            return arrayOfNulls(size)
        }
    }
}
