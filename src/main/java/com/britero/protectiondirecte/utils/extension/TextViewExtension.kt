/*
 * Caps text length by adding a LengthFilter while keeping the existing filters.
 */
package com.britero.protectiondirecte.utils.extension

import android.text.InputFilter
import android.widget.TextView

fun TextView.maxLength(value: Int) {
    filters = filters + InputFilter.LengthFilter(value)
}
