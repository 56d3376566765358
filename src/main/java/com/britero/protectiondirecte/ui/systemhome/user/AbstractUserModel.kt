/*
 * Base for parcelable user records that keeps contact and address fields open for subclasses to
 * override, and makes each subclass supply a display name and a copy of itself.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Parcelable

abstract class AbstractUserModel(
    open var userId: String = "",
    open var lastName: String = "",
    open var firstName: String = "",
    open var email: String = "",
    open var street: String = "",
    open var zipCode: String = "",
    open var city: String = "",
    open var countryIsoCode: String = "",
    open var phone: String = ""
): Parcelable {
    abstract val userName: String

    abstract fun copy(): AbstractUserModel
}
