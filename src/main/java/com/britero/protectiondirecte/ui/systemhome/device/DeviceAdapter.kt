/*
 * Shows one expandable row per device category in a RecyclerView and builds that row's device and
 * group child views afresh on every bind. Expand state is kept in a map keyed by adapter position.
 * The map is seeded in init from each category's hasUpdates, forced open in bind for categories
 * with updates, and flipped by header clicks through expandCollapseCategory. Clicking a device row
 * passes its DeviceModel to the DeviceAdapterListener. Category headers and device rows both get
 * their anomaly badges from getAnomalyDrawable.
 */
package com.britero.protectiondirecte.ui.systemhome.device

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.databinding.ItemDeviceBinding
import com.britero.protectiondirecte.databinding.ItemDeviceCategoryBinding
import com.britero.protectiondirecte.databinding.ItemDeviceGroupBinding
import com.britero.protectiondirecte.ui.systemhome.device.model.CategoryModel
import com.britero.protectiondirecte.ui.systemhome.device.model.DetailModel
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceModel
import com.britero.protectiondirecte.ui.systemhome.device.model.GroupModel
import com.britero.protectiondirecte.ui.systemhome.device.view.ItemDeviceDetail
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.CircleLetterDrawable
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.GroupHelper
import com.britero.protectiondirecte.utils.extension.dimmed
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.show

class DeviceAdapter(
    private val context: Context,
    private var categories: List<CategoryModel>,
    private val deviceAdapterListener: DeviceAdapterListener,
) : RecyclerView.Adapter<DeviceAdapter.ItemCategoryViewHolder>() {

    /**
     * Keyed by position rather than by category; setCategories leaves it as is, so a new list
     * takes on the expand states stored for the same positions.
     */
    private val mapOfExpandStatusByPosition = mutableMapOf<Int, Boolean>()

    init {
        categories.indices.forEach {
            // Categories with updates start expanded and all others start collapsed.
            val defaultCategoryExpandStatus = categories[it].hasUpdates()
            mapOfExpandStatusByPosition[it] = defaultCategoryExpandStatus
        }
    }

    /**
     * Built from the adapter's context and used only for device and group child views; category
     * rows are inflated from parent.context in onCreateViewHolder.
     */
    private val layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    interface DeviceAdapterListener {
        fun showDeviceDetails(deviceModel: DeviceModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemCategoryViewHolder {
        return ItemCategoryViewHolder(
            ItemDeviceCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemCategoryViewHolder, position: Int) = holder.bind(position)

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Chooses the action from the child layout's current visibility, not from the map, and logs
     * the analytics click only when expanding.
     */
    private fun expandCollapseCategory(position: Int, itemBinding: ItemDeviceCategoryBinding) {
        if (itemBinding.itemDeviceCategoryChildLayout.visibility == View.VISIBLE) {
            collapseCategory(position, itemBinding)
        } else {
            AnalyticsUtils.logEventClick(AnalyticsEventName.MENU_MY_PRODUCTS_ITEM_CLIC, mapOf(AnalyticsParameterKey.TYPE to categories[position].categoryType.value))
            expandCategory(position, itemBinding)
        }
    }

    private fun expandCategory(position: Int, itemBinding: ItemDeviceCategoryBinding) {
        itemBinding.itemDeviceCategoryChevronIc
            .animate()
            .rotation(90f)
            .start()
        itemBinding.itemDeviceCategoryChildLayout.show()
        // While expanded, the header's status icons are hidden; collapseCategory brings back only
        // the icons that still hold a drawable.
        itemBinding.itemDeviceCategoryUpdateIc.gone()
        itemBinding.itemDeviceCategoryAnomalyIc.gone()
        mapOfExpandStatusByPosition[position] = true
    }

    private fun collapseCategory(position: Int, itemBinding: ItemDeviceCategoryBinding) {
        itemBinding.itemDeviceCategoryChevronIc
            .animate()
            .rotation(0f)
            .start()
        itemBinding.itemDeviceCategoryChildLayout.gone()
        // A null drawable means there is no status to show, so bind has to set or clear the
        // drawables before it calls collapseCategory.
        if (itemBinding.itemDeviceCategoryUpdateIc.drawable != null) {
            itemBinding.itemDeviceCategoryUpdateIc.show()
        }
        if (itemBinding.itemDeviceCategoryAnomalyIc.drawable != null) {
            itemBinding.itemDeviceCategoryAnomalyIc.show()
        }
        mapOfExpandStatusByPosition[position] = false
    }

    fun setCategories(categories: List<CategoryModel>) {
        this.categories = categories
        // Every row is rebound, which rebuilds all child views and reapplies expand states from
        // the map.
        notifyDataSetChanged()
    }

    inner class ItemCategoryViewHolder(private val itemBinding: ItemDeviceCategoryBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Read once from the freshly inflated layout, before bind can clear it, so a recycled
         * holder can show the update icon again for a later category.
         */
        private val updateDrawable: Drawable? = itemBinding.itemDeviceCategoryUpdateIc.drawable

        fun bind(position: Int) {
            val data = categories[position]
            itemBinding.itemDeviceCategoryLabel.text = data.categoryLabel
            val anomalyDrawable = getAnomalyDrawable(data.getCountAnomaly())
            // Status
            itemBinding.itemDeviceCategoryAnomalyIc.setImageDrawable(anomalyDrawable)
            if (data.hasUpdates()) {
                itemBinding.itemDeviceCategoryUpdateIc.setImageDrawable(updateDrawable)
                // A category with updates is reopened on each bind, which overrides a collapse the
                // user made before the rebind.
                mapOfExpandStatusByPosition[position] = true
            } else {
                itemBinding.itemDeviceCategoryUpdateIc.setImageDrawable(null)
            }
            // These calls start the chevron animation and set the header icons; the block below
            // then sets the rotation and child visibility directly.
            if (mapOfExpandStatusByPosition[position] == true) {
                expandCategory(position, itemBinding)
            } else {
                collapseCategory(position, itemBinding)
            }
            // Holders are recycled across categories, so the previous category's child views are
            // removed before this one's are added.
            itemBinding.itemDeviceCategoryChildLayout.removeAllViews()
            data.items.forEach {
                when (it) {
                    is DeviceModel -> {
                        // Device
                        val deviceChildView =
                            getDeviceChildView(it, data.items.indexOf(it) == data.items.size - 1)
                        itemBinding.itemDeviceCategoryChildLayout.addView(deviceChildView)
                    }
                    is GroupModel -> {
                        // Group
                        val groupChildView = getGroupChildView(it)
                        itemBinding.itemDeviceCategoryChildLayout.addView(groupChildView)
                    }
                }
            }

            // Layout states
            if (isCategoryExpanded(position)) {
                itemBinding.itemDeviceCategoryChevronIc.rotation = 90F
                itemBinding.itemDeviceCategoryChildLayout.show()
            } else {
                itemBinding.itemDeviceCategoryChevronIc.rotation = 0F
                itemBinding.itemDeviceCategoryChildLayout.gone()
            }
            // The listener captures the position from this bind, and the next bind replaces it.
            itemBinding.itemDeviceCategoryLayout.setOnClickListener {
                expandCollapseCategory(position, itemBinding)
            }
        }

        private fun isCategoryExpanded(position: Int): Boolean {
            // A position with no entry in the map counts as collapsed.
            return mapOfExpandStatusByPosition.getOrDefault(position, false)
        }

        private fun getDeviceChildView(deviceModel: DeviceModel, hideDelimiter: Boolean): View {
            // Inflated without a parent, so the view gets its layout params when it is added to
            // the child layout.
            val binding = ItemDeviceBinding.inflate(layoutInflater)

            // Label
            binding.itemDeviceLabel.text = deviceModel.label
            if (deviceModel.isDeactivated()) {
                binding.itemDeviceLabel.dimmed()
            }
            // Details
            deviceModel.details
                .filterIsInstance<DetailModel>()
                .forEach {
                    val view = ItemDeviceDetail.create(context, it.label)
                    binding.itemDeviceDetailsLayout.addView(view)
                }

            // Status
            if (deviceModel.hasUpdates()) {
                // The update icon is only ever shown here, never hidden, so a device without
                // updates keeps the inflated layout's default visibility.
                binding.itemDeviceUpdateIc.show()
            }
            // A positive anomaly count sets and shows a badge, and a count of zero makes the icon
            // gone.
            getAnomalyDrawable(deviceModel.getAnomalies().size)?.let {
                binding.itemDeviceAnomalyIc.setImageDrawable(it)
                binding.itemDeviceAnomalyIc.show()
            } ?: binding.itemDeviceAnomalyIc.gone()

            // Click and delimiter
            binding.itemDeviceLayout.setOnClickListener {
                deviceAdapterListener.showDeviceDetails(deviceModel)
            }
            if (hideDelimiter) {
                binding.itemDeviceDelimiter.hide()
            }
            return binding.root
        }

        private fun getGroupChildView(group: GroupModel): View {
            val binding = ItemDeviceGroupBinding.inflate(layoutInflater)
            // The icon is set and shown only when a group index exists; otherwise it keeps the
            // layout's default.
            group.groupIndex?.let {
                binding.itemDeviceGroupIc.setImageDrawable(
                    AppCompatResources.getDrawable(context, GroupHelper.getImageResourceByGroupIndex(group.groupIndex))
                )
                binding.itemDeviceGroupIc.show()
            }
            binding.itemDeviceGroupLabel.text = group.getGroupName(context)
            return binding.root
        }
    }

    fun getAnomalyDrawable(anomalyCount: Int): Drawable? {
        // A count of zero or below gives null, which callers read as no anomaly.
        if (anomalyCount <= 0) return null
        // Counts from 1 to 9 are drawn as one digit, so 4 becomes '4'; counts of 10 or more use
        // ANOMALY_OVERSIZE_CHAR_REPLACEMENT instead.
        return CircleLetterDrawable(context, anomalyCount.let { if (it in 1..9) it.toString().toCharArray().first() else Constants.Values.ANOMALY_OVERSIZE_CHAR_REPLACEMENT })
    }
}
