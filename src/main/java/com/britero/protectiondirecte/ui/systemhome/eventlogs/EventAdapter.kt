/*
 * Lists days of event logs in a RecyclerView, where each day row expands to show its events.
 * Expansion flags are stored per adapter position in a map. Each bind reads the map to restore a
 * row's state, and each click toggles the row and writes the new state back. Event views are
 * rebuilt from the model on every bind. setEvents swaps the list and rebinds every row, while the
 * flags stay keyed by position.
 */
package com.britero.protectiondirecte.ui.systemhome.eventlogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.databinding.ItemEventBinding
import com.britero.protectiondirecte.databinding.ItemEventDayBinding
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.EventDayModel
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.EventItemModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show

class EventAdapter(
    private val context: Context,
    private var eventDays: List<EventDayModel>
) : RecyclerView.Adapter<EventAdapter.ItemEventDayViewHolder>() {
    /**
     * The key is the adapter position, not a day identity. Positions without an entry count as
     * collapsed through getOrDefault.
     */
    private var mapOfExpandStatusByPosition = mutableMapOf<Int, Boolean>()
    /**
     * Used only to inflate the child event rows in getEventChildView.
     */
    private val layoutInflater: LayoutInflater

    init {
        // Every day starts collapsed (keys 0..size inclusive)
        repeat(eventDays.size + 1) { mapOfExpandStatusByPosition[it] = false }
        layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemEventDayViewHolder {
        val binding =
            ItemEventDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemEventDayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemEventDayViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return eventDays.size
    }

    /**
     * The toggle reads the child layout's current visibility, not the map. Because bind always
     * syncs the two, they agree.
     */
    private fun expandCollapseCategory(position: Int, itemBinding: ItemEventDayBinding) {
        if (itemBinding.itemEventDayChildLayout.visibility == View.VISIBLE) {
            collapseCategory(position, itemBinding)
        } else {
            expandCategory(position, itemBinding)
        }
    }

    /**
     * Rotation is animated here, while bind sets it directly, so recycled rows snap to their state
     * without animating.
     */
    private fun expandCategory(position: Int, itemBinding: ItemEventDayBinding) {
        itemBinding.itemEventDayChevronIc.animate().rotation(90f).start()
        itemBinding.itemEventDayChildLayout.show()
        mapOfExpandStatusByPosition[position] = true
    }

    private fun collapseCategory(position: Int, itemBinding: ItemEventDayBinding) {
        itemBinding.itemEventDayChevronIc.animate().rotation(0f).start()
        itemBinding.itemEventDayChildLayout.gone()
        mapOfExpandStatusByPosition[position] = false
    }

    fun setEvents(events: List<EventDayModel>) {
        eventDays = events
        notifyDataSetChanged()
    }

    inner class ItemEventDayViewHolder(
        private val itemBinding: ItemEventDayBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Prior children are removed first because a recycled holder still holds another day's
         * events; without this, events would pile up across binds.
         */
        fun bind(position: Int) {
            val eventDay = eventDays[position]
            itemBinding.itemEventDayLabel.text = eventDay.dayLabel
            itemBinding.itemEventDayChildLayout.removeAllViews()
            eventDay.events.forEach { child ->
                val eventChildView = getEventChildView(child)
                itemBinding.itemEventDayChildLayout.addView(eventChildView)
            }
            // A visible row starts expanded, for example with the chevron at 90 degrees, only if
            // the map says so.
            if (isCategoryExpanded(position)) {
                itemBinding.itemEventDayChevronIc.rotation = 90f
                itemBinding.itemEventDayChildLayout.show()
            } else {
                itemBinding.itemEventDayChevronIc.rotation = 0f
                itemBinding.itemEventDayChildLayout.gone()
            }
            // The listener captures the position passed to this bind, so it toggles the flag for
            // that position.
            itemBinding.itemEventDayLayout.setOnClickListener {
                AnalyticsUtils.logEventClick(
                    AnalyticsEventName.LOGBOOK_ENTRY_DETAIL_DATE_CLIC
                )
                expandCollapseCategory(position, itemBinding)
            }
        }

        private fun isCategoryExpanded(position: Int) =
            mapOfExpandStatusByPosition.getOrDefault(position, false)

        private fun getEventChildView(eventModel: EventItemModel): View {
            // The row is inflated without a parent, so addView gives it the child layout's default
            // layout params.
            val binding = ItemEventBinding.inflate(layoutInflater)
            binding.itemEventLabel.text = eventModel.titleLabel
            binding.itemDetailsLabel.text = eventModel.getDetailsToString(context)
            return binding.root
        }


    }


}
