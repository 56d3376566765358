/*
 * Parcelable installer user record. Its id, email and code id are read-only, while the names and
 * phone can be changed in place.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstallerUserModel(val userId: String,
                              val email: String,
                              var lastName: String,
                              var firstName: String,
                              var phone: String,
                              val codeId: String) : Parcelable
