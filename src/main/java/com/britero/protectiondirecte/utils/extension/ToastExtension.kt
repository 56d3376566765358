/*
 * Inflates the toast layout, puts the message into its text view, and shows this toast near the
 * bottom edge with a short duration, using that inflated view as its content.
 */
package com.britero.protectiondirecte.utils.extension

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.britero.protectiondirecte.R

fun Toast.showCustomToast(activity: Activity, message: String) {
    val view = activity.layoutInflater.inflate(R.layout.toast, null)
    val toastText: TextView = view.findViewById(R.id.toast_text)
    toastText.text = message

    setGravity(Gravity.BOTTOM, 0, 40)
    duration = Toast.LENGTH_SHORT
    setView(view)

    show()
}
