/*
 * Bundles alarm rights with automatism, scenario and video flags into one Parcelable. The nested
 * AlarmsRightsModel is written first and read back through its own CREATOR. That read consumes its
 * variable-length group list before the three flag ints are read in order. Reordering either side
 * shifts every later field.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.os.Parcel
import android.os.Parcelable

data class HagerSystemRightsModel(
    val alarms: AlarmsRightsModel,
    val automatism: Boolean,
    val scenarios: Boolean,
    val videos: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HagerSystemRightsModel> =
            object : Parcelable.Creator<HagerSystemRightsModel> {
                override fun createFromParcel(source: Parcel): HagerSystemRightsModel {
                    return HagerSystemRightsModel(
                        AlarmsRightsModel.CREATOR.createFromParcel(source),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<HagerSystemRightsModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Delegates to the nested model so its count-prefixed layout stays defined in one place.
        alarms.writeToParcel(dest, flags)
        dest.writeInt(if (automatism) 1 else 0)
        dest.writeInt(if (scenarios) 1 else 0)
        dest.writeInt(if (videos) 1 else 0)
    }
}
