/*
 * Small View helpers for visibility and alpha, plus margin and padding setters that take dp values
 * and convert them to pixels through the private dpToPx before applying them.
 */
package com.britero.protectiondirecte.utils.extension

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * False gives GONE rather than INVISIBLE, so the view also stops taking layout space.
 */
fun View.show(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE keeps the view's layout space, unlike gone().
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.dimmed() {
    alpha = 0.6f
}

fun View.resetAlpha() {
    alpha = 1.0f
}

fun View.setMargins(leftMarginDp: Int? = null, topMarginDp: Int? = null, rightMarginDp: Int? = null, bottomMarginDp: Int? = null) {
    // Views whose layout params carry no margins are left untouched, and each null argument keeps
    // that side's current margin.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val lp = layoutParams as ViewGroup.MarginLayoutParams

        // Update margins only for the provided parameters
        leftMarginDp?.let { lp.leftMargin = it.dpToPx(context) }
        topMarginDp?.let { lp.topMargin = it.dpToPx(context) }
        rightMarginDp?.let { lp.rightMargin = it.dpToPx(context) }
        bottomMarginDp?.let { lp.bottomMargin = it.dpToPx(context) }

        requestLayout() // Request layout to apply changes
    }
}

fun View.setDpPaddings(leftPaddingDp: Int, topPaddingDp: Int, rightPaddingDp: Int, bottomPaddingDp: Int) {
    val leftPaddingPx = leftPaddingDp.dpToPx(context)
    val topPaddingPx = topPaddingDp.dpToPx(context)
    val rightPaddingPx = rightPaddingDp.dpToPx(context)
    val bottomPaddingPx = bottomPaddingDp.dpToPx(context)

    setPadding(leftPaddingPx, topPaddingPx, rightPaddingPx, bottomPaddingPx)
}

/**
 * Scales by the display density and truncates toward zero: 10 dp at density 2.75 gives 27.5,
 * returned as 27 px.
 */
private fun Int.dpToPx(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}
