/*
 * Collects events into consecutive day groups in arrival order and can produce a filtered copy
 * holding only non-filterable events.
 */
package com.britero.protectiondirecte.ui.systemhome.eventlogs.model

data class LogbookModel(val days: ArrayList<EventDayModel> = ArrayList()) {
    fun addEvent(day: String, event: EventItemModel) {
        // Only the last day is compared, so a label seen earlier but not last starts a new group,
        // e.g. A, B, A gives three groups.
        if (days.lastOrNull()?.dayLabel == day) {
            days.last().addEvent(event)
        } else {
            addDay(day, event)
        }
    }

    private fun addDay(day: String, event: EventItemModel) {
        days.add(EventDayModel(day, arrayListOf(event)))
    }

    // Keeps only non-filterable events and drops days left without any.
    fun getFilterDays(): ArrayList<EventDayModel> {
        return ArrayList(days.mapNotNull { day ->
            val filteredEvents = day.events.filter { !it.filterable }
            if (filteredEvents.isNotEmpty())
                EventDayModel(day.dayLabel, ArrayList(filteredEvents))
            else
                null
        })
    }
}
