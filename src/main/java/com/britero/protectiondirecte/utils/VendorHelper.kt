/*
 * Answers feature questions about a vendor by checking membership in the Constants.Vendor lists.
 * Video codes are the one inverted case: allowed unless the vendor is listed.
 */
package com.britero.protectiondirecte.utils

object VendorHelper {
    fun hasGPRS(vendor: String): Boolean {
        return vendor in Constants.Vendor.gprsVendors
    }

    fun hasVideoCode(vendor: String): Boolean {
        return vendor !in Constants.Vendor.noVideoCodeVendors
    }

    fun hasInstallerRightsInPreferences(vendor: String): Boolean {
        return vendor in Constants.Vendor.installerRightsVendors
    }

    fun hasPrograms(vendor: String): Boolean {
        return vendor in Constants.Vendor.hasProgramsVendor
    }
}
