/*
 * Shows a scenario's ordered actions as RecyclerView rows and lets the user delete or drag them.
 * Each row shows a left label chosen from the action type and a right label chosen from the
 * command type, with a separator only when both are non-blank. Touching a row's drag handle asks
 * the listener to start a drag, and the item touch callbacks then call onItemMove. That call swaps
 * the pair, renumbers every rank from 1 and passes the whole list to the listener. The list given
 * to setActions is kept by reference, so swaps and rank changes also show up in the caller's list.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemScenarioActionBinding
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommandType
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import com.britero.protectiondirecte.utils.itemTouch.ItemTouchAdapter
import java.util.Collections

class ScenarioFormActionsAdapter(
    private val context: Context,
    private val actionsAdapterListener: ScenarioFormActionsAdapterListener
) : RecyclerView.Adapter<ScenarioFormActionsAdapter.ActionsHolder>(), ItemTouchAdapter {

    /**
     * Starts empty, so getItemCount returns 0 until setActions is called.
     */
    private var actions: MutableList<ScenarioActionModel> = mutableListOf()

    fun setActions(actions : MutableList<ScenarioActionModel>) {
        this.actions = actions
        // Rebinds every row, because the new list may differ in size and order.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionsHolder {
        val itemBinding =
            ItemScenarioActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionsHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ActionsHolder, position: Int) {
        holder.bind(actions[position])
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    /**
     * Ranks are rewritten from list index after every swap. Swapping 0 and 1 in [A, B, C] gives B
     * rank 1 and A rank 2.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Only the two given positions trade places, and the items between them stay where they
        // are.
        Collections.swap(actions, fromPosition, toPosition)
        updateActionItemRank()
        // The adapter is notified only after the list and ranks are updated, so rows that are
        // rebound read the new order.
        notifyItemMoved(fromPosition, toPosition)
    }
    /**
     * Ranks are 1-based positions, as ScenarioModel.addAction numbers them. The listener gets the
     * whole list after each move, not just the moved pair.
     */
    private fun updateActionItemRank() {
        actions.forEachIndexed { index, action ->
            action.rank = index + 1
        }
        actionsAdapterListener.onMoveAction(actions)
    }
    /**
     * An inner class so that bind can reach the adapter's context and listener.
     */
    inner class ActionsHolder(private val itemBinding: ItemScenarioActionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(scenarioActionModel: ScenarioActionModel) {

            // AUTOMATISM shows the action's own label, which may be null. DELAY and ALARM use
            // fixed strings, and UNDEFINED shows nothing.
            val leftLabel = when (scenarioActionModel.type) {
                ScenarioActionType.AUTOMATISM -> scenarioActionModel.label
                ScenarioActionType.DELAY -> context.getString(R.string.scenario_action_group_delay)
                ScenarioActionType.ALARM -> context.getString(R.string.scenario_edit_actions_alarm_label)
                ScenarioActionType.UNDEFINED -> ""
            }

            // Every command type has a branch, so this when needs no else, and adding an enum
            // constant stops it from compiling until that constant is handled here.
            val rightLabel = when (scenarioActionModel.command.type) {
                ScenarioActionCommandType.DELAY ->
                    scenarioActionModel.value?.toLong()?.let { DateUtils.formatElapsedTime(it) } ?: ""
                ScenarioActionCommandType.ON -> context.getString(R.string.automatism_action_on)
                ScenarioActionCommandType.OFF -> context.getString(R.string.automatism_action_off)
                ScenarioActionCommandType.UP -> context.getString(R.string.automatism_action_step_up)
                ScenarioActionCommandType.DOWN -> context.getString(R.string.automatism_action_step_down)
                ScenarioActionCommandType.TIMER -> context.getString(R.string.automatism_action_timer)
                ScenarioActionCommandType.PULSE -> context.getString(R.string.automatism_action_pulse)
                ScenarioActionCommandType.SWITCH -> context.getString(R.string.automatism_action_switch)
                ScenarioActionCommandType.UNDEFINED -> ""
                ScenarioActionCommandType.FULLSTOP -> context.getString(R.string.system_home_system_state_off)
                ScenarioActionCommandType.PRESENCESTART -> context.getString(R.string.system_home_system_state_on_presence)
                ScenarioActionCommandType.PARTIALSTART1 -> context.getString(R.string.system_home_system_state_on_partial_one)
                ScenarioActionCommandType.PARTIALSTART2 ->context.getString(R.string.system_home_system_state_on_partial_two)
                ScenarioActionCommandType.FULLSTART -> context.getString(R.string.system_home_system_state_on)
                ScenarioActionCommandType.ALERT -> context.getString(R.string.scenario_action_add_alert)
                ScenarioActionCommandType.SILENTALERT -> context.getString(R.string.scenario_action_add_silent_alert)
                ScenarioActionCommandType.FIREALERT -> context.getString(R.string.scenario_action_add_fire_alert)
            }

            itemBinding.apply {
                itemScenarioActionTextLeft.text = leftLabel
                itemScenarioActionTextRight.text = rightLabel

                // Checks the text the views now hold, so a null AUTOMATISM label counts as blank
                // and hides the separator.
                val hasBothValues = !itemScenarioActionTextLeft.text.isNullOrBlank() && !itemScenarioActionTextRight.text.isNullOrBlank()
                if (hasBothValues) {
                    itemScenarioActionTextSeparator.show()
                } else {
                    itemScenarioActionTextSeparator.gone()
                }
            }


            // The listeners are set again on each bind because holders are reused, so a click
            // always refers to the model bound last.
            itemBinding.itemScenarioActionDeleteButton.setOnClickListener {
                actionsAdapterListener.onDeleteAction(scenarioActionModel)
            }
            // Any touch event on the handle calls onStartDrag, and returning true consumes the
            // event.
            itemBinding.itemScenarioActionDrag.setOnTouchListener { _, _ ->
                actionsAdapterListener.onStartDrag(this)
                true
            }
        }
    }

    /**
     * Callbacks to the adapter's owner. onMoveAction receives the same list instance the adapter
     * holds, with its ranks already rewritten.
     */
    interface ScenarioFormActionsAdapterListener {
        fun onDeleteAction(scenarioActionModel: ScenarioActionModel)
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
        fun onMoveAction(actions: MutableList<ScenarioActionModel>)
    }
}
