/*
 * Parcelable group entry with an index, a name and three mutable flags for activity, selectability
 * and selection. Fields are written in declaration order, with booleans encoded as 1 or 0.
 * createFromParcel reads them back in that same order.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.os.Parcel
import android.os.Parcelable

data class HagerSystemGroupModel(
    val groupIndex: Int,
    val name: String,
    var isActive: Boolean,
    var isSelectable: Boolean = true,
    var isSelected: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HagerSystemGroupModel> {
            override fun createFromParcel(parcel: Parcel): HagerSystemGroupModel {
                return HagerSystemGroupModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<HagerSystemGroupModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(groupIndex)
        writeString(name)
        writeInt(if (isActive) 1 else 0)
        writeInt(if (isSelectable) 1 else 0)
        writeInt(if (isSelected) 1 else 0)
    }
}
