/*
 * Makes a system configuration entry a Parcelable so it can be passed between screens. The creator
 * reads values by position, so its constructor arguments must follow the exact order that
 * writeToParcel writes them.
 */
package com.britero.protectiondirecte.ui.systemconnection

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a system configuration item.
 */
data class SystemConfigModel(
    val systemId: Int,
    val centralId: String,
    val systemName: String,
    val userRoleId: Int,
    val transmitterId: String,
    val vendor: String,
    val gprsPhone: String,
    val codeReminder: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(systemId)
        parcel.writeString(centralId)
        parcel.writeString(systemName)
        parcel.writeInt(userRoleId)
        parcel.writeString(transmitterId)
        parcel.writeString(vendor)
        parcel.writeString(gprsPhone)
        parcel.writeString(codeReminder)
    }

    /**
     * Returning 0 reports that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<SystemConfigModel> {
        override fun createFromParcel(parcel: Parcel): SystemConfigModel {
            // The arguments are positional and follow the write order: systemId, centralId,
            // systemName, userRoleId, transmitterId, vendor, gprsPhone, then codeReminder. Only
            // codeReminder is read without !!, because it is the only nullable field.
            return SystemConfigModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SystemConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
