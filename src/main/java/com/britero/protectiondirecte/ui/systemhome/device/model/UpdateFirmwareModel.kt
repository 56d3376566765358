/*
 * Holds the details of an available firmware upgrade and flattens them into a Parcel one field
 * after another. The parcel constructor reads them back in the same order that writeToParcel
 * writes them. FirmwareModel writes these fields inline after its presence flag.
 */
package com.britero.protectiondirecte.ui.systemhome.device.model

import android.os.Parcel
import android.os.Parcelable

data class UpdateFirmwareModel(
    val upgradeVersion: String,
    val isCritical: Boolean,
    val serialNumber: String?,
    val firmwareFileName: String,
    val description: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(upgradeVersion)
        // The Boolean is stored as an Int, 1 for true; on read, any nonzero value becomes true.
        parcel.writeInt(if (isCritical) 1 else 0)
        parcel.writeString(serialNumber)
        parcel.writeString(firmwareFileName)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateFirmwareModel> {
        override fun createFromParcel(parcel: Parcel): UpdateFirmwareModel {
            return UpdateFirmwareModel(parcel)
        }

        override fun newArray(size: Int): Array<UpdateFirmwareModel?> {
            return arrayOfNulls(size)
        }
    }
}
