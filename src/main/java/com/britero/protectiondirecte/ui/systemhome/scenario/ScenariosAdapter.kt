/*
 * Shows scenarios as two kinds of rows: manual scenarios, which can be run, starred and edited,
 * and automatic scenarios, which are switched on or off with a toggle. setScenarios compares the
 * new list with the one it holds, by id and by contents, so only rows that changed are rebound.
 * Each row logs an analytics click and then hands the tap to ScenarioAdapterListener. After a tap,
 * the favorite button and the automatic toggle stay disabled until the row is bound again from the
 * data the adapter holds.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemScenarioAutomaticBinding
import com.britero.protectiondirecte.databinding.ItemScenarioManualBinding
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.ColorHelper
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.show

/**
 * context is used to load star drawables and tint colour lists, and showEditScenarioButton decides
 * whether manual rows set up their edit button; listener receives every user action from both row
 * kinds.
 */
class ScenariosAdapter(
    private val context: Context,
    private var listener: ScenarioAdapterListener,
    private var showEditScenarioButton: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and changed in place by setScenarios, never replaced, so the diff
     * callback's oldList is this same object.
     */
    private var scenarios: MutableList<ScenarioModel> = mutableListOf()

    companion object {
        private const val SCENARIO_MANUAL = 0
        private const val SCENARIO_AUTOMATIC = 1
        private const val TAG = "ScenariosAdapter"
    }

    fun setScenarios(scenariosModel: List<ScenarioModel>) {
        // The callback's old list is the live scenarios object, so the diff has to be calculated
        // here, before clear(); clearing first would empty the old list, and every row would be
        // reported as a new insertion.
        val diffCallback = ScenarioDiffCallback(scenarios, scenariosModel)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        scenarios.clear()
        scenarios.addAll(scenariosModel)
        // Dispatching after the list has been refilled means that rows the RecyclerView rebinds
        // for these updates read the new models in onBindViewHolder.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Rebinds the row from the model already held in scenarios, so any change to that model (for
     * example its isActionPending) must be made before this call; the list itself is not touched.
     */
    fun reloadScenarioItemByScenarioId(scenarioModelId: Int) {
        val index = getScenarioPosition(scenarioModelId)
        notifyItemChanged(index)
    }

    /**
     * Looks up the first item with this id and returns its index; when nothing matches,
     * firstOrNull gives null and indexOf returns -1.
     */
    private fun getScenarioPosition(scenarioId: Int): Int {
        return scenarios.indexOf(scenarios.firstOrNull { it.id == scenarioId })
    }

    /**
     * Manual scenarios get type 0 and all others get type 1; onCreateViewHolder and
     * onBindViewHolder use this same split to choose and cast the holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!scenarios[position].isManualScenario()) {
            SCENARIO_AUTOMATIC
        } else {
            SCENARIO_MANUAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SCENARIO_MANUAL) {
            return ScenarioManualHolder(
                ItemScenarioManualBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        return ScenarioAutomaticHolder(
            ItemScenarioAutomaticBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast matches the holder because the RecyclerView created this holder for the view
        // type of this same position.
        if (getItemViewType(position) == SCENARIO_MANUAL) {
            (holder as ScenarioManualHolder).bind(scenarios[position])
        } else {
            (holder as ScenarioAutomaticHolder).bind(scenarios[position])
        }
    }

    override fun getItemCount(): Int {
        return scenarios.size
    }

    /**
     * Rows with equal ids count as the same item, and ScenarioModel equality decides whether a
     * kept item must be rebound; for example, id 5 with a new name is reported as changed, not as
     * removed and inserted.
     */
    inner class ScenarioDiffCallback(
        private val oldList: List<ScenarioModel>,
        private val newList: List<ScenarioModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition] == newList[newPosition]
        }
    }


    inner class ScenarioManualHolder(private val itemBinding: ItemScenarioManualBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Every state that a recycled row may carry is set again from this model: loading look,
         * favorite icon, tint, enablement and click handlers.
         */
        fun bind(scenarioModel: ScenarioModel) {
            Log.d(TAG, "bind: scenarioModel=$scenarioModel")
            // While an action on this scenario is pending, the row shows a progress indicator
            // instead of its image and its edit button is disabled.
            if (scenarioModel.isActionPending) {
                showItemLoading()
            } else {
                hideItemLoading()
            }

            itemBinding.itemScenarioManualText.text = scenarioModel.name
            itemBinding.itemScenarioManualImg.setOnClickListener { executeScenario(scenarioModel) }
            itemBinding.itemScenarioManualText.setOnClickListener { executeScenario(scenarioModel) }

            // Enabled again on each bind because the click handlers below disable it; it stays
            // disabled until this row is rebound, for example through
            // reloadScenarioItemByScenarioId or setScenarios.
            itemBinding.itemScenarioManualFavoriteButton.isEnabled = true
            // A starred scenario shows the filled star in the secondary colour, and a click asks
            // to unstar it; otherwise the outline star is shown in the unselected colour, and a
            // click asks to star it.
            if (scenarioModel.isFavorite) {
                itemBinding.itemScenarioManualFavoriteButton.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_star_selected)
                )
                itemBinding.itemScenarioManualFavoriteButton.imageTintList =
                    ColorHelper.getSecondaryColorStateList(context)

                itemBinding.itemScenarioManualFavoriteButton.setOnClickListener {
                    AnalyticsUtils.logEventClick(AnalyticsEventName.SCENARIOS_MANUAL_SCENAR_CLIC_FAV_TOGGLE)
                    listener.removeFromFavorite(scenarioModel.id!!)
                    itemBinding.itemScenarioManualFavoriteButton.isEnabled = false
                }
            } else {
                itemBinding.itemScenarioManualFavoriteButton.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_star_border)
                )
                itemBinding.itemScenarioManualFavoriteButton.imageTintList =
                    ColorHelper.getIconUnSelectedColorStateList(context)

                itemBinding.itemScenarioManualFavoriteButton.setOnClickListener {
                    AnalyticsUtils.logEventClick(AnalyticsEventName.SCENARIOS_MANUAL_SCENAR_CLIC_FAV_TOGGLE)
                    listener.addToFavorite(scenarioModel.id!!)
                    itemBinding.itemScenarioManualFavoriteButton.isEnabled = false
                }
            }

            // The edit button is only tinted, shown and given a click handler when the adapter was
            // built with showEditScenarioButton true.
            if (showEditScenarioButton) {
                itemBinding.itemScenarioManualEditButton.imageTintList =
                    ColorHelper.getIconUnSelectedColorStateList(context)
                itemBinding.itemScenarioManualEditButton.show()
                itemBinding.itemScenarioManualEditButton.setOnClickListener {
                    AnalyticsUtils.logEventClick(AnalyticsEventName.SCENARIOS_MANUAL_SCENAR_CLIC_EDIT)
                    listener.onScenarioManualEdit(scenarioModel)
                }
            }
        }

        /**
         * Both the image and the name route through here, so each run logs one analytics click
         * before the listener is told.
         */
        private fun executeScenario(scenarioModel: ScenarioModel) {
            AnalyticsUtils.logEventClick(AnalyticsEventName.SCENARIOS_MANUAL_SCENAR_CLIC_RUN)
            listener.onExecute(scenarioModel)
        }

        private fun hideItemLoading() {
            itemBinding.itemScenarioManual.isEnabled = true
            itemBinding.itemScenarioManualEditButton.isEnabled = true
            itemBinding.itemScenarioManualProgress.hide()
            itemBinding.itemScenarioManualImg.show()
        }

        /**
         * The row container and the edit button are disabled together with the progress and image
         * swap, so a loading row offers no edit tap.
         */
        private fun showItemLoading() {
            itemBinding.itemScenarioManual.isEnabled = false
            itemBinding.itemScenarioManualEditButton.isEnabled = false
            itemBinding.itemScenarioManualProgress.show()
            itemBinding.itemScenarioManualImg.hide()
        }
    }

    inner class ScenarioAutomaticHolder(private val itemBinding: ItemScenarioAutomaticBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Automatic rows read no pending flag, so each bind starts from the non-loading look;
         * loading appears only after the toggle is flipped and lasts until the row is rebound.
         */
        fun bind(scenarioModel: ScenarioModel) {
            Log.d(TAG, "bind: ScenarioAutomaticHolder")
            hideItemLoading()
            itemBinding.itemScenarioAutomaticText.text = scenarioModel.name
            // The recycled row's previous listener is detached and the checked state is set before
            // this item's listener is attached, so restoring it does not call enable or disable.
            itemBinding.itemScenarioAutomaticToggle.setOnCheckedChangeListener(null)
            itemBinding.itemScenarioAutomaticToggle.isChecked = scenarioModel.active
            itemBinding.itemScenarioAutomaticToggle.setOnCheckedChangeListener { _, isChecked ->
                AnalyticsUtils.logEventClick(AnalyticsEventName.SCENARIOS_AUTO_SCENAR_CLIC_ACTIV_TOGGLE)
                // Ignore further toggles until the item is bound again
                itemBinding.itemScenarioAutomaticToggle.setOnCheckedChangeListener { _, _ -> }
                if (isChecked) {
                    listener.onEnableScenario(scenarioModel)
                } else if (!isChecked) {
                    listener.onDisableScenario(scenarioModel)
                }
                // Runs after the listener call and disables the toggle and edit button while the
                // change is handled.
                showItemLoading()
            }
            // The edit button is always wired on automatic rows; showEditScenarioButton only
            // affects manual rows.
            itemBinding.itemScenarioAutomaticEditButton.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.SCENARIOS_AUTO_SCENAR_CLIC_EDIT)
                listener.onScenarioAutomaticEdit(scenarioModel)
            }
        }

        private fun hideItemLoading() {
            itemBinding.itemScenarioAutomaticToggle.isEnabled = true
            itemBinding.itemScenarioAutomaticEditButton.isEnabled = true
            itemBinding.itemScenarioAutomaticProgress.hide()
            itemBinding.itemScenarioAutomaticImg.show()
        }

        private fun showItemLoading() {
            itemBinding.itemScenarioAutomaticToggle.isEnabled = false
            itemBinding.itemScenarioAutomaticEditButton.isEnabled = false
            itemBinding.itemScenarioAutomaticProgress.show()
            itemBinding.itemScenarioAutomaticImg.hide()
        }
    }

    /**
     * Receives every row action; the favorite methods get only the scenario id, while the others
     * get the whole model.
     */
    interface ScenarioAdapterListener {
        fun onEnableScenario(scenarioModel: ScenarioModel)
        fun onDisableScenario(scenarioModel: ScenarioModel)
        fun addToFavorite(scenarioModelId: Int)
        fun removeFromFavorite(scenarioModelId: Int)
        fun onExecute(scenarioModel: ScenarioModel)
        fun onScenarioAutomaticEdit(scenarioModel: ScenarioModel)
        fun onScenarioManualEdit(scenarioModel: ScenarioModel)
    }
}
