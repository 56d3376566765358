/*
 * Gives both the platform Toolbar and the AppCompat Toolbar the same back-arrow navigation icon,
 * whose click calls the given activity's onBackPressed.
 */
package com.britero.protectiondirecte.utils.extension

import android.app.Activity
import android.widget.Toolbar
import com.britero.protectiondirecte.R

fun Toolbar.setHomeNavigation(activity: Activity) {
    setNavigationIcon(R.drawable.ic_left_arrow_16dp)
    setNavigationOnClickListener {
        activity.onBackPressed()
    }
}

fun androidx.appcompat.widget.Toolbar.setHomeNavigation(activity: Activity) {
    setNavigationIcon(R.drawable.ic_left_arrow_16dp)
    setNavigationOnClickListener {
        activity.onBackPressed()
    }
}
