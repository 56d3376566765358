/*
 * Measures a dialog window's usable screen width in pixels, choosing the measuring API by Android
 * version.
 */
package com.britero.protectiondirecte.utils.extension

import android.app.Dialog
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets

@Suppress("DEPRECATION")
fun Dialog?.getWidthScreen(): Int {
    // Before R the default display width is used; a null dialog leaves the zeroed DisplayMetrics
    // and gives 0.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val displayMetrics = DisplayMetrics()
        this?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    } else {
        val windowMetrics = this?.window?.windowManager?.currentWindowMetrics
        val insets =
            windowMetrics?.windowInsets?.getInsets(WindowInsets.Type.systemBars())
        // Bounds width 1080 with left inset 0 and right inset 126 gives 954; a missing window
        // gives 0.
        windowMetrics?.bounds?.width()?.minus(insets?.left ?: 0)?.minus(insets?.right ?: 0) ?: 0
    }
}
