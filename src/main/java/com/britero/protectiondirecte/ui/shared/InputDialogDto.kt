/*
 * Holds the settings for a text-input dialog and writes them to an Android Parcel so they can
 * travel in a Bundle. writeToParcel and createFromParcel must handle the six fields in the same
 * order and types, or values land in the wrong properties.
 */
package com.britero.protectiondirecte.ui.shared

import android.os.Parcel
import android.os.Parcelable

data class InputDialogDto(
    val dialogTitle: String,
    val dialogMessage: String,
    val inputPlaceHolder: String,
    val inputTypeId: Int,
    val inputDefaultValue: String,
    val enableSubmitWithInputDefaultValue: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dialogTitle)
        parcel.writeString(dialogMessage)
        parcel.writeString(inputPlaceHolder)
        parcel.writeInt(inputTypeId)
        parcel.writeString(inputDefaultValue)
        // The flag is stored as 1 or 0 and decoded on read with != 0.
        parcel.writeInt(if (enableSubmitWithInputDefaultValue) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InputDialogDto> {
        override fun createFromParcel(parcel: Parcel): InputDialogDto {
            // Each !! throws if the Parcel holds a null string at that spot.
            return InputDialogDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InputDialogDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputDialogDto> = Creator()
    }
}
