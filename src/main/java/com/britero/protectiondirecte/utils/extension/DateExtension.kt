/*
 * Formats a Date with a new SimpleDateFormat on each call, in the device locale unless one is
 * given.
 */
package com.britero.protectiondirecte.utils.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toDatePattern(
    pattern: String,
    locale: Locale = Locale.getDefault(),
) = SimpleDateFormat(pattern, locale).format(this)
