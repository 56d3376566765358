package com.britero.protectiondirecte.utils.extension

import android.os.Build
import android.view.View
import android.view.Window

fun Window.hideStatusBar() {
    // From API 30 the window lays content behind the system bars; older versions use the
    // deprecated fullscreen flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.setDecorFitsSystemWindows(false)
    } else {
        @Suppress("DEPRECATION")
        this.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
