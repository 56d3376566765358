/*
 * Turns one message argument into display text, choosing by its type string how name is read: as a
 * resource key, a yyyy-MM-dd date reformatted to dd/MM/yyyy, or literal text.
 */
package com.britero.protectiondirecte.ui.systemhome.eventlogs.model

import android.content.Context
import com.britero.protectiondirecte.utils.ResourceHelper.getStringFromResourcesByName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

data class EventMessageArgumentModel(val typeString: String,
                                     val name: String)
{
    /**
     * Matching is exact and case-sensitive; any other string, such as "key", falls back to STRING.
     */
    val type: EventMessageArgumentType = when (typeString) {
        "Key" -> EventMessageArgumentType.KEY
        "Date" -> EventMessageArgumentType.DATE
        else -> EventMessageArgumentType.STRING
    }

    fun toString(context: Context): String {
        return when (type) {
            // An unknown key renders empty.
            EventMessageArgumentType.KEY -> context.getStringFromResourcesByName(name) ?: ""
            EventMessageArgumentType.DATE -> formatToDate(name)
            EventMessageArgumentType.STRING -> name
        }
    }

    private fun formatToDate(dateString: String): String {
        val sdfInput = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val sdfOutput = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val date = try {
            sdfInput.parse(dateString)
        } catch (e: ParseException) {
            null
        }
        // Unparseable text is returned unchanged rather than failing.
        return date?.let { sdfOutput.format(date) } ?: dateString
    }
}
