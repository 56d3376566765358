/*
 * Holds a secondary user's account data, with its rights and an optional service code, and moves
 * it across Android parcels by hand. writeToParcel and CREATOR.createFromParcel must stay in step.
 * Fields are written and read in one fixed order, with rights nested in the middle through
 * UserRightsModel's own parcel format and the nullable index placed last behind a presence flag.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SecondaryUserModel(
    var codeId: String,
    override var userId: String,
    override var firstName: String,
    override var lastName: String,
    override var email: String,
    var rights: UserRightsModel,
    var serviceCode: String? = null,
    var serviceCodeIndex: Int? = null,
) : AbstractUserModel(firstName, lastName, email), Parcelable {

    /**
     * Joins the two names with one space, so "Ana" and "Roy" give "Ana Roy". Blank names still
     * leave the space.
     */
    override val userName: String
        get() = "$firstName $lastName"

    /**
     * Gives empty strings, default rights and no service code.
     */
    constructor() : this("", "", "", "", "", UserRightsModel(), null, null)

    /**
     * rights is passed as the same object, so changes made inside it show in both the original and
     * the copy.
     */
    override fun copy(): AbstractUserModel {
        return SecondaryUserModel(
            codeId,
            userId,
            firstName,
            lastName,
            email,
            rights,
            serviceCode,
            serviceCodeIndex
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(codeId)
            writeString(userId)
            writeString(firstName)
            writeString(lastName)
            writeString(email)
            // Rights are written inline with no null marker, so the reader must call
            // UserRightsModel's creator at exactly this position.
            rights.writeToParcel(parcel, flags)
            writeString(serviceCode)
            // Presence flag, followed by the value when there is one
            val index = serviceCodeIndex
            // For example, index 3 writes 1 then 3, while null writes only 0.
            if (index == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(index)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondaryUserModel> =
            object : Parcelable.Creator<SecondaryUserModel> {
                override fun createFromParcel(parcel: Parcel): SecondaryUserModel {
                    // The five leading non-null strings use !!, which throws if a null string
                    // comes back. The first readInt is the presence flag, and the second is read
                    // only when that flag is non-zero.
                    return SecondaryUserModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcelableCreator<UserRightsModel>().createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<SecondaryUserModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
