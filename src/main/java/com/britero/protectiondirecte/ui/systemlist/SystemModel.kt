/*
 * Parcelable description of one system listed for the user, with role and vendor checks derived
 * from its fields.
 */
package com.britero.protectiondirecte.ui.systemlist

import android.os.Parcelable
import com.britero.protectiondirecte.utils.VendorHelper
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemModel(
    val systemId: Int,
    val systemName: String,
    val userRoleId: Int,
    val userRole: String,
    val vendor: String
) : Parcelable {

    fun isUserPrimary(): Boolean {
        // role id 1 is the primary user
        return userRoleId == 1
    }

    fun hasGPRS(): Boolean {
        return VendorHelper.hasGPRS(vendor)
    }

}
