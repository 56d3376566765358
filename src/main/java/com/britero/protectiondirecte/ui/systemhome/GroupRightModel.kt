/*
 * Parcelable pair of a group index and whether that group is authorized. AlarmsRightsModel nests
 * these records inside its own parcel. Each field is written as one int, so a record is exactly
 * two ints.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.os.Parcel
import android.os.Parcelable

data class GroupRightModel(
    val index: Int,
    val isAuthorized: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupRightModel> =
            object : Parcelable.Creator<GroupRightModel> {
                override fun createFromParcel(source: Parcel): GroupRightModel {
                    // Arguments are evaluated left to right, so the index int is read before the
                    // flag int, matching writeToParcel.
                    return GroupRightModel(source.readInt(), source.readInt() != 0)
                }

                override fun newArray(size: Int): Array<GroupRightModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeInt(if (isAuthorized) 1 else 0)
    }
}
