/*
 * Defines the installer access levels, each paired with the string the API uses for it, and turns
 * an API string back into a level by scanning every entry.
 */
package com.britero.protectiondirecte.ui.systemhome.userPreferences.installer

enum class InstallerAccess(val apiValue: String) {
    FORBIDDEN("FORBIDDEN"), TEST_ONLY("TEST_ONLY"), USE_ON_SYSTEM_STOPPED("USE_ON_SYSTEM_STOPPED"), TOTAL("TOTAL"),UNKNOWN("");

    companion object{
        // Returns UNKNOWN when no entry or more than one entry has the given api value
        fun getNameByValue(value: String) : InstallerAccess {
            var valueFound = false
            var moreThanOneValue = false
            var result: InstallerAccess? = null
            for(enum in values()) {
                if (enum.apiValue == value) {
                    if (valueFound) {
                        moreThanOneValue = true
                        // One duplicate is enough to force UNKNOWN, so the scan stops at the
                        // second match.
                        break
                    }
                    valueFound = true
                    result = enum
                }
            }
            // result is never null once valueFound is set, but this check lets result be returned
            // as non-null.
            if (!valueFound || moreThanOneValue || result == null)
                return UNKNOWN
            return result
        }
    }
}
