/*
 * Carries the details of one pending firmware update between Android components as a Parcelable.
 * The secondary constructor reads the fields in exactly the order writeToParcel writes them.
 * CREATOR rebuilds instances through that constructor.
 */
package com.britero.protectiondirecte.ui.firmwareupdate

import android.os.Parcel
import android.os.Parcelable
import com.britero.protectiondirecte.domain.FirmwareType

data class FirmwareUpdateDto(
    val systemId: Int,
    val userRoleId: Int,
    val critical: Boolean,
    val currentVersion: String,
    val firmwareFilename: String,
    val serialNumber: String?,
    val toUpgradeVersion: String,
    val type: FirmwareType,
    val description: String?,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order field for field. Only serialNumber and description
     * may come back null; a null in any other string field throws here. FirmwareType.valueOf
     * throws if the stored name matches no constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        FirmwareType.valueOf(parcel.readString()!!),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(systemId)
        parcel.writeInt(userRoleId)
        // The Boolean is stored as an int: true becomes 1, and the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (critical) 1 else 0)
        parcel.writeString(currentVersion)
        parcel.writeString(firmwareFilename)
        parcel.writeString(serialNumber)
        parcel.writeString(toUpgradeVersion)
        // The enum travels by its name, so renaming a FirmwareType constant breaks parcels written
        // before the rename.
        parcel.writeString(type.name)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirmwareUpdateDto> {
        override fun createFromParcel(parcel: Parcel): FirmwareUpdateDto {
            return FirmwareUpdateDto(parcel)
        }

        override fun newArray(size: Int): Array<FirmwareUpdateDto?> {
            return arrayOfNulls(size)
        }
    }
}
