/*
 * Represents a restricted service-code user, identified by a code id and a numeric index and shown
 * by its index through a string resource instead of a name. It is parcelled as the code id string
 * followed by the index int, and read back in that same order.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.britero.protectiondirecte.R

data class ServiceCodeUserModel(
    val codeId: String,
    var index: Int,
) : AbstractUserModel(), Parcelable {

    /**
     * Always empty. The display text comes from getUserFirstName.
     */
    override val userName: String
        get() = ""

    fun getUserFirstName(context: Context): String {
        // The index fills the resource's format placeholder, so index 2 is shown as that string
        // with 2 filled in.
        return context.getString(R.string.user_list_restricted_code, index)
    }

    override fun copy(): AbstractUserModel {
        return ServiceCodeUserModel(
            codeId,
            index
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(codeId)
            writeInt(index)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceCodeUserModel> =
            object : Parcelable.Creator<ServiceCodeUserModel> {
                override fun createFromParcel(parcel: Parcel): ServiceCodeUserModel {
                    // The read order must match writeToParcel, and !! throws if no code id string
                    // is present.
                    return ServiceCodeUserModel(
                        parcel.readString()!!,
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<ServiceCodeUserModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
