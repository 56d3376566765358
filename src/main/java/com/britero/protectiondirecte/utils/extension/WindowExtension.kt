package com.britero.protectiondirecte.utils.extension

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets

fun Window.hideStatusBar() {
    // From API 30 the window lays content behind the system bars and hides the status bar
    // through its insets controller; older versions use the
    // deprecated fullscreen flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.setDecorFitsSystemWindows(false)
        this.insetsController?.hide(WindowInsets.Type.statusBars())
    } else {
        @Suppress("DEPRECATION")
        this.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
