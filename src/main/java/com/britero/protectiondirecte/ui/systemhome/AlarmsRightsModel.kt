/*
 * Carries alarm rights across Android Parcels as an overall authorization flag plus one
 * GroupRightModel per group. writeToParcel writes a group count, then each group's fields, then
 * the flag. createFromParcel reads them back in exactly that order, so the two methods must change
 * together.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.os.Parcel
import android.os.Parcelable

data class AlarmsRightsModel(
    val groupRights: List<GroupRightModel>,
    val isAuthorized: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmsRightsModel> =
            object : Parcelable.Creator<AlarmsRightsModel> {
                override fun createFromParcel(source: Parcel): AlarmsRightsModel {
                    val groupRights = mutableListOf<GroupRightModel>()
                    // The count written first tells the reader how many nested group records
                    // follow. A count of zero yields an empty list.
                    val groupRightCount = source.readInt()
                    for (i in 0 until groupRightCount) {
                        groupRights.add(GroupRightModel.CREATOR.createFromParcel(source))
                    }

                    // The flag is read after the loop because it was written last. Any nonzero int
                    // becomes true.
                    return AlarmsRightsModel(groupRights, source.readInt() != 0)
                }

                override fun newArray(size: Int): Array<AlarmsRightsModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(groupRights.size)
        for (groupRight in groupRights) {
            groupRight.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isAuthorized) 1 else 0)
    }
}
