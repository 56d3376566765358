/*
 * Renders a message by resolving its name as a resource, formatted with two rendered arguments,
 * falling back to the raw name.
 */
package com.britero.protectiondirecte.ui.systemhome.eventlogs.model

import android.content.Context
import com.britero.protectiondirecte.utils.ResourceHelper.getStringFromResourcesByName

data class EventMessageModel(val name: String,
                             val arguments: List<EventMessageArgumentModel>)
{
    fun toString(context: Context): String {
        // Absent arguments become empty; any beyond two are ignored.
        val arg1 = arguments.getOrNull(0)?.toString(context) ?: ""
        val arg2 = arguments.getOrNull(1)?.toString(context) ?: ""
        return context.getStringFromResourcesByName(name, arg1, arg2) ?: name
    }
}
