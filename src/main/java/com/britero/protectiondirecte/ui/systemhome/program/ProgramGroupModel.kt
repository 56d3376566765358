/*
 * Holds one group's index, name and selection flag, and writes them to and reads them from an
 * Android Parcel so the group can be passed between screens.
 */
package com.britero.protectiondirecte.ui.systemhome.program

import android.os.Parcel
import android.os.Parcelable

data class ProgramGroupModel(
    val index: Int,
    val name: String,
    var isSelected: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The fields are written as int, string, int, and createFromParcel must read them in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ProgramGroupModel> {
            override fun createFromParcel(parcel: Parcel) : ProgramGroupModel =
                ProgramGroupModel(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
            override fun newArray(size: Int): Array<ProgramGroupModel?> = arrayOfNulls(size)
        }
    }
}
