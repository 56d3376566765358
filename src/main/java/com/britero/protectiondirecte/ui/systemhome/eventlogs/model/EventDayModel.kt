/*
 * Groups one day label's events, appending in place to the given list.
 */
package com.britero.protectiondirecte.ui.systemhome.eventlogs.model

data class EventDayModel(val dayLabel: String, val events: ArrayList<EventItemModel>) {
    fun addEvent(event: EventItemModel) {
        events.add(event)
    }
}
