/*
 * Carries the minimum, maximum and step in seconds for the delay picker through fragment
 * arguments, using a hand-written Parcelable.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.os.Parcel
import android.os.Parcelable

data class DelayPickerDto(
    val minSeconds: Int,
    val maxSeconds: Int,
    val stepSeconds: Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelayPickerDto> = Creator()
    }

    class Creator : Parcelable.Creator<DelayPickerDto> {
        override fun createFromParcel(source: Parcel): DelayPickerDto {
            // Reads in the same order that writeToParcel writes: min, max, step. Changing either
            // order would silently swap values.
            return DelayPickerDto(source.readInt(), source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<DelayPickerDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.minSeconds)
        dest.writeInt(this.maxSeconds)
        dest.writeInt(this.stepSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }
}
