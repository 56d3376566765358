/*
 * Models one logged event with a date-plus-name title and detail messages rendered as
 * dash-prefixed lines.
 */
package com.britero.protectiondirecte.ui.systemhome.eventlogs.model

import android.content.Context
import com.britero.protectiondirecte.utils.ResourceHelper.getStringFromResourcesByName

data class EventItemModel(private var name: String,
                          private var date: String,
                          private var details: List<EventMessageModel>,
                          val filterable: Boolean)
{
    companion object {
        private const val EVENT_ITEM_SEPARATOR = "-"
        private const val EVENT_ITEM_NEXT_LINE = "\n"
    }

    /**
     * Fixed at construction: date "D" and name "N" give "D N".
     */
    val titleLabel: String = "$date $name"

    /**
     * An unknown titleKey becomes an empty name.
     */
    constructor(context: Context, titleKey: String, date: String, details: List<EventMessageModel>, filterable: Boolean) :
            this(context.getStringFromResourcesByName(titleKey)
                    ?: "", date, details, filterable)

    fun getDetailsToString(context: Context): String {
        val detailsString = details.joinToString(separator = "$EVENT_ITEM_NEXT_LINE$EVENT_ITEM_SEPARATOR ") {
            it.toString(context)
        }
        // Details "a" and "b" give "- a\n- b"; blank results stay unprefixed.
        return if (detailsString.isNotBlank()) "$EVENT_ITEM_SEPARATOR $detailsString" else detailsString
    }
}
