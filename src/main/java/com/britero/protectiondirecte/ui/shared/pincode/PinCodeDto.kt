/*
 * Carries the settings a PIN entry screen needs between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and createFromParcel reads them back in that
 * same order, so the two must change together.
 */
package com.britero.protectiondirecte.ui.shared.pincode

import android.os.Parcel
import android.os.Parcelable

data class PinCodeDto(val displayLabel: String,
                      val pinType: PinType,
                      val userRoleId: Int,
                      val isRememberPinChecked: Boolean,
                      val isRememberBiometricAuth: Boolean?,
                      val codeReminder: String?): Parcelable {

    enum class PinType {
        SYSTEM, VIDEO, FIRMWARE
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayLabel)
        parcel.writeString(pinType.name)
        parcel.writeInt(userRoleId)
        // The boolean is stored as an int, 1 or 0, and read back as true for any non-zero value.
        parcel.writeInt(if(isRememberPinChecked) 1 else 0)
        // presence flag first, then the value when present
        if(isRememberBiometricAuth == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(isRememberBiometricAuth) 1 else 0)
        }
        parcel.writeString(codeReminder)
    }

    companion object CREATOR: Parcelable.Creator<PinCodeDto>{
        override fun createFromParcel(parcel: Parcel): PinCodeDto {
            return PinCodeDto(
                displayLabel = parcel.readString()!!,
                pinType = PinType.valueOf(parcel.readString()!!),
                userRoleId = parcel.readInt(),
                isRememberPinChecked = (parcel.readInt() != 0),
                isRememberBiometricAuth = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                codeReminder = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PinCodeDto?> {
            return arrayOfNulls(size)
        }

    }
}
