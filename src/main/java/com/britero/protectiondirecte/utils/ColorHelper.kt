/*
 * Builds ColorStateLists for buttons and icons from colour resources: a full-strength colour, a
 * lighter one for pressed or focused, and a lighter one for disabled. The three functions share
 * the same four state entries in the same order and differ only in the resources they read.
 */
package com.britero.protectiondirecte.utils

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.britero.protectiondirecte.R

object ColorHelper {
    fun getPrimaryColorStateList(context: Context): ColorStateList {
        val defaultColor = ContextCompat.getColor(context, R.color.britero_blue_02)
        val pressedColor = ContextCompat.getColor(context, R.color.britero_blue_02_60)
        val disabledColor = ContextCompat.getColor(context, R.color.britero_blue_02_40)

        // Entries are matched in order and the first match wins, and a negated attribute matches
        // when that state is absent. A disabled view that is also pressed therefore gets the
        // disabled colour, and pressed beats focused. The last entry matches any view that is not
        // activated, so an enabled, activated view that is neither pressed nor focused matches no
        // entry.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_activated)
        )

        // Index-aligned with states: reordering one array without the other changes which state
        // gets which colour.
        val colors = intArrayOf(
            disabledColor,
            pressedColor,
            pressedColor,
            defaultColor
        )

        return ColorStateList(states, colors)
    }

    fun getSecondaryColorStateList(context: Context): ColorStateList {
        val defaultColor = ContextCompat.getColor(context, R.color.britero_blue_03)
        val pressedColor = ContextCompat.getColor(context, R.color.britero_blue_03_60)
        val disabledColor = ContextCompat.getColor(context, R.color.britero_blue_03_30)

        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_activated)
        )

        val colors = intArrayOf(
            disabledColor,
            pressedColor,
            pressedColor,
            defaultColor
        )

        return ColorStateList(states, colors)
    }

    fun getIconUnSelectedColorStateList(context: Context): ColorStateList {
        val defaultColor = ContextCompat.getColor(context, R.color.digital_grey_02)
        val pressedColor = ContextCompat.getColor(context, R.color.digital_grey_02_25)
        val disabledColor = ContextCompat.getColor(context, R.color.digital_grey_02_10)

        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_activated),
        )

        val colors = intArrayOf(
            disabledColor,
            pressedColor,
            pressedColor,
            defaultColor
        )

        return ColorStateList(states, colors)
    }
}
