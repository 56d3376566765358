package com.britero.protectiondirecte.utils.extension

import android.content.SharedPreferences

/**
 * Returns null when the key is absent.
 */
fun SharedPreferences.getBooleanOrNull(key: String): Boolean? {
    return if (contains(key)) getBoolean(key, false) else null
}
