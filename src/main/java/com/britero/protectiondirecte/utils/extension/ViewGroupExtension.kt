/*
 * Visits all descendants depth-first, calling the function on each child before recursing into it;
 * the root itself is not passed to the function.
 */
package com.britero.protectiondirecte.utils.extension

import android.view.View
import android.view.ViewGroup

fun ViewGroup.forEachChild(function: (View) -> Unit) {
    (0 until this.childCount).map { this.getChildAt(it) }.forEach {
        function(it)
        if (it is ViewGroup) {
            it.forEachChild(function)
        }
    }
}
