/*
 * Builds one tappable row for a single scenario command. The label text is chosen from the
 * command's type and indented when the row sits under a group header. When the command is
 * available, a tap forwards an AddActionDto to the listener. Everything is set once in init from
 * the constructor arguments; the view keeps no state and offers no later update, so a changed
 * command needs a new instance.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemScenarioActionCommandBinding
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommandType
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.ui.systemhome.scenario.AddActionDto
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioActionGroupModel
import com.britero.protectiondirecte.utils.MetricsHelper
import com.britero.protectiondirecte.utils.extension.setMargins

class ItemActionCommand @JvmOverloads constructor(
    context: Context,
    scenarioActionCommand: ScenarioActionGroupModel.ScenarioAddCommandModel,
    actionType: ScenarioActionType,
    actionLabel: String?,
    actionTypeId: String?,
    hasParentLabel: Boolean,
    itemActionCommandListener: ItemActionCommandListener,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the row layout becomes this view's child before init
     * runs.
     */
    private val binding: ItemScenarioActionCommandBinding =
        ItemScenarioActionCommandBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // The when is an expression over an enum, so it must stay exhaustive: adding a
        // ScenarioActionCommandType constant fails to compile until it gets a label here.
        // UNDEFINED yields an empty label but still gets the click handling below.
        binding.itemScenarioActionCommandLabel.text = when (scenarioActionCommand.command.type) {
            ScenarioActionCommandType.ON -> context.getString(R.string.automatism_action_on)
            ScenarioActionCommandType.OFF -> context.getString(R.string.automatism_action_off)
            ScenarioActionCommandType.UP -> context.getString(R.string.automatism_action_step_up)
            ScenarioActionCommandType.DOWN -> context.getString(R.string.automatism_action_step_down)
            ScenarioActionCommandType.TIMER -> context.getString(R.string.automatism_action_timer)
            ScenarioActionCommandType.PULSE -> context.getString(R.string.automatism_action_pulse)
            ScenarioActionCommandType.SWITCH -> context.getString(R.string.automatism_action_switch)
            ScenarioActionCommandType.FULLSTOP -> context.getString(R.string.system_home_system_state_off)
            ScenarioActionCommandType.FULLSTART -> context.getString(R.string.system_home_system_state_on)
            ScenarioActionCommandType.PRESENCESTART -> context.getString(R.string.system_home_system_state_on_presence)
            ScenarioActionCommandType.PARTIALSTART1 -> context.getString(R.string.system_home_system_state_on_partial_one)
            ScenarioActionCommandType.PARTIALSTART2 -> context.getString(R.string.system_home_system_state_on_partial_two)
            ScenarioActionCommandType.ALERT -> context.getString(R.string.scenario_action_add_alert)
            ScenarioActionCommandType.SILENTALERT -> context.getString(R.string.scenario_action_add_silent_alert)
            ScenarioActionCommandType.FIREALERT -> context.getString(R.string.scenario_action_add_fire_alert)
            ScenarioActionCommandType.DELAY -> context.getString(R.string.scenario_action_add_delay)
            ScenarioActionCommandType.UNDEFINED -> ""
        }

        // hasParentLabel is true when the caller has placed a group header above this row; only
        // then does the label get the extra margin.
        if (hasParentLabel) {
            binding.itemScenarioActionCommandLabel.setMargins(
                MetricsHelper.getDpValue(context, R.dimen.item_scenario_action_command_margin_h)
            )
        }

        // An unavailable command gets no click listener and a disabled label, so it can never
        // produce an addAction call.
        if (scenarioActionCommand.isAvailable) {
            binding.itemScenarioActionCommandLabel.setOnClickListener {
                // The DTO carries the group's type, label and id exactly as passed to the
                // constructor, not anything read back from the view. Its last argument is always
                // null here.
                itemActionCommandListener.addAction(
                    AddActionDto(
                        scenarioActionCommand.command,
                        actionType,
                        actionLabel,
                        actionTypeId,
                        null,
                    )
                )
            }
        } else {
            binding.itemScenarioActionCommandLabel.isEnabled = false
        }
    }
}
