/*
 * Reads locale details from the device's system configuration rather than the app's, always taking
 * the first locale in the list.
 */
package com.britero.protectiondirecte.utils

import android.content.res.Resources

import java.util.Locale

object SystemHelper {
    fun getPrimaryLocale(): Locale {
        return Resources.getSystem().configuration.locales[0]
    }

    val twoLettersCountry: String
        get() = getPrimaryLocale().country

    fun getTwoLettersLanguage(): String {
        return getPrimaryLocale().language
    }
}
