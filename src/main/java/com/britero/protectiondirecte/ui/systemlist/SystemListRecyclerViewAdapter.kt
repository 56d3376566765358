/*
 * Shows a list of systems in a RecyclerView, one row per SystemModel, and reports row taps to a
 * SystemListListener. setSystems replaces the whole list, and every row is then redrawn. Each row
 * is inflated from ItemSystemBinding and filled by bindSystem, which picks the role icon and tint
 * from isUserPrimary. On a tap, the holder looks up the model by its current position in the
 * adapter's systems list.
 */
package com.britero.protectiondirecte.ui.systemlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemSystemBinding
import com.britero.protectiondirecte.utils.ColorHelper

internal class SystemListRecyclerViewAdapter(
    private val context: Context,
    private val systemListListener: SystemListListener
) : RecyclerView.Adapter<SystemListRecyclerViewAdapter.SystemListHolder>() {

    /**
     * The list starts empty, so getItemCount is 0 until setSystems is called.
     */
    private var systems: List<SystemModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemListHolder {
        val binding = ItemSystemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder is given the adapter's constructor context, not parent.context, and uses it
        // for the drawables and colours.
        return SystemListHolder(binding, context)
    }

    override fun onBindViewHolder(holder: SystemListHolder, position: Int) {
        holder.bindSystem(systems[position])
    }

    override fun getItemCount(): Int {
        return systems.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSystems(systems: List<SystemModel>) {
        // TODO could set only the element if needed
        this.systems = systems
        // This is a full refresh: every visible row is rebound, because no per-item difference is
        // computed.
        notifyDataSetChanged()
    }

    internal inner class SystemListHolder(
        private val itemBinding: ItemSystemBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {

        init {
            itemBinding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The system is looked up through adapterPosition when the click happens, so the holder
            // keeps no SystemModel of its own.
            val position = adapterPosition
            // Guards against NO_POSITION (-1), or a position left stale after the list shrank,
            // either of which would make systems[position] throw.
            if (position !in systems.indices) return
            systemListListener.onSystemClick(systems[position])
        }

        fun bindSystem(system: SystemModel) {
            itemBinding.systemItemName.text = system.systemName
            // Both branches set the drawable and the tint together, so a recycled holder never
            // keeps the previous row's icon or colour.
            if (system.isUserPrimary()) {
                itemBinding.systemItemRoleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_user_primary
                    )
                )
                itemBinding.systemItemRoleImg.setImageTintList(ColorHelper.getPrimaryColorStateList(context))
            } else {
                itemBinding.systemItemRoleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_user_secondary
                    )
                )
                itemBinding.systemItemRoleImg.setImageTintList(ColorHelper.getSecondaryColorStateList(context))
            }
        }
    }

    interface SystemListListener {
        fun onSystemClick(system: SystemModel)
    }
}
