/*
 * Pairs an index with a mutable active flag and makes the pair parcelable, writing both as ints
 * and rebuilding them through the CREATOR field that Android looks up by name.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Parcel
import android.os.Parcelable

data class RightGroupModel(
    val index: Int,
    var active: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RightGroupModel> {
        override fun createFromParcel(parcel: Parcel): RightGroupModel {
            // Reads must follow the write order, index first and then the flag, where any nonzero
            // int means true.
            return RightGroupModel(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RightGroupModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RightGroupModel> = Creator()
    }
}
