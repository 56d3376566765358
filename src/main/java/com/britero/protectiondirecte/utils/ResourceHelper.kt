/*
 * Looks up a string resource by its name at runtime and formats it through LokaliseResources with
 * two arguments. Any exception turns into null.
 */
package com.britero.protectiondirecte.utils

import android.annotation.SuppressLint
import android.content.Context

import com.lokalise.sdk.LokaliseResources

object ResourceHelper {
    @SuppressLint("DiscouragedApi")
    fun Context.getStringFromResourcesByName(
        resourceName: String,
        arg1: String = "",
        arg2: String = "",
    ): String? {
        return try {
            val resId = resources.getIdentifier(resourceName, "string", packageName)
            // The instance is built from the first caller's context and reused by every later
            // call.
            if (lokaliseResources == null) {
                lokaliseResources = LokaliseResources(this)
            }
            lokaliseResources?.getString(resId, arg1, arg2)
        } catch (e: Exception) {
            null
        }
    }

    private var lokaliseResources: LokaliseResources? = null
}
