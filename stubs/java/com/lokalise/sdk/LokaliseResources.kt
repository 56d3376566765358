// Stand-in for com.lokalise.sdk (see Lokalise.kt): strings by id, from the bundled resources.
package com.lokalise.sdk

import android.content.Context

class LokaliseResources(private val context: Context) {
    fun getString(id: Int, vararg formatArgs: Any): String? =
        if (formatArgs.isEmpty()) context.resources.getString(id) else context.resources.getString(id, *formatArgs)
}
