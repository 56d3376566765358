/*
 * Displays a list of groups in a RecyclerView and reports row taps to a GroupListener. setGroups
 * replaces the whole list, and onBindViewHolder reads that list by position. Each row shows an
 * icon chosen by group index, a red or green tint for the active state, a background for
 * selection, and a dimmed, disabled look when the group cannot be selected. The constructor
 * Context is used only for the color lookups.
 */
package com.britero.protectiondirecte.ui.systemhome.home.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemGroupBinding
import com.britero.protectiondirecte.ui.systemhome.HagerSystemGroupModel
import com.britero.protectiondirecte.utils.GroupHelper
import com.britero.protectiondirecte.utils.extension.dimmed
import com.britero.protectiondirecte.utils.extension.resetAlpha

class GroupRecyclerViewAdapter(
    private val context: Context,
    private val listener: GroupListener
) : RecyclerView.Adapter<GroupRecyclerViewAdapter.GroupHolder>() {

    /**
     * Starts empty, so the adapter reports zero rows until setGroups is called.
     */
    private var groups: List<HagerSystemGroupModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself, but passing the
        // parent still applies its layout params.
        val binding = ItemGroupBinding
            .inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return GroupHolder(binding)
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        holder.bindGroup(groups[position])
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    /**
     * The list is stored as passed rather than copied.
     */
    fun setGroups(groups: List<HagerSystemGroupModel>) {
        this.groups = groups
        // Rebinds every row with no per-item diff or animation, so the caller can pass a different
        // or reordered list.
        notifyDataSetChanged()
    }

    inner class GroupHolder(private val itemBinding: ItemGroupBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bindGroup(group: HagerSystemGroupModel) {
            itemBinding.groupItemIcon.setImageResource(GroupHelper.getImageResourceByGroupIndex(group.groupIndex))
            // The listener is set again on every bind, so a recycled holder always reports the
            // group it currently shows.
            itemBinding.groupItemLayout.setOnClickListener(displayGroupName(group))
            // Red marks an active group and green marks any other group.
            when (group.isActive) {
                true -> itemBinding.groupItemActive.setColorFilter(ContextCompat.getColor(context, R.color.britero_red))
                else -> itemBinding.groupItemActive.setColorFilter(ContextCompat.getColor(context, R.color.britero_green))
            }
            if(group.isSelected) {
                itemBinding.groupItemLayout.setBackgroundResource(R.drawable.background_group_item_selected)
            } else {
                itemBinding.groupItemLayout.setBackgroundResource(R.drawable.background_group_item)
            }
            // Both branches set alpha and enabled state, so a recycled row never keeps the
            // previous group's look. A disabled layout also ignores taps.
            if(group.isSelectable) {
                itemBinding.groupItemLayout.resetAlpha()
                itemBinding.groupItemLayout.isEnabled = true
            } else {
                itemBinding.groupItemLayout.dimmed()
                itemBinding.groupItemLayout.isEnabled = false
            }
        }

        private fun displayGroupName(group: HagerSystemGroupModel): View.OnClickListener {
            return View.OnClickListener { listener.onGroupClick(group) }
        }
    }

    interface GroupListener {
        fun onGroupClick(hagerSystemGroupModel: HagerSystemGroupModel)
    }
}
