package com.britero.protectiondirecte.utils.extension

import android.text.InputFilter
import android.widget.TextView
import com.google.android.gms.common.util.ArrayUtils

/**
 * Keeps the existing filters. Repeated calls stack length filters, so the smallest limit applies.
 */
fun TextView.maxLength(value: Int) {
    filters = ArrayUtils.appendToArray(filters, InputFilter.LengthFilter(value))
}
