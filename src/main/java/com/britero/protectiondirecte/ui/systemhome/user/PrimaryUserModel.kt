/*
 * Primary user record that fills in AbstractUserModel by overriding all its open fields, and adds
 * a code id, a master code and an optional video code. It is parcelable, so it can be passed in a
 * Bundle or Intent. It can start blank and yields independent copies for editing.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrimaryUserModel(val codeId: String,
                            override var userId: String,
                            override var lastName: String,
                            override var firstName: String,
                            override var email: String,
                            override var street: String,
                            override var zipCode: String,
                            override var city: String,
                            override var countryIsoCode: String,
                            override var phone: String,
                            var masterCode: String = "",
                            var videoCode: String? = null) : AbstractUserModel(lastName, firstName, email, street, zipCode, city, countryIsoCode, phone), Parcelable {
    /**
     * Builds a blank user from ten empty strings; masterCode defaults to empty and videoCode to
     * null.
     */
    constructor(): this("", "", "", "", "", "","",
        "", "", "")

    /**
     * Computed on every read, so "Ana" and "Roy" give "Ana Roy", and empty names give a single
     * space.
     */
    override val userName: String
        get() = "$firstName $lastName"

    /**
     * Builds a new instance from all twelve current values, so assigning a var on the copy leaves
     * this object unchanged.
     */
    override fun copy(): AbstractUserModel {
        return PrimaryUserModel(codeId,
            userId,
            lastName,
            firstName,
            email,
            street,
            zipCode,
            city,
            countryIsoCode,
            phone,
            masterCode,
            videoCode)
    }
}
