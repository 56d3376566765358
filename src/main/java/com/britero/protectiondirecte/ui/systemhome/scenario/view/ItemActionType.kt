/*
 * Builds one collapsible section of the scenario action picker for a single action type. On
 * construction it fills a child layout with either an "alarm already set" message or a header and
 * command rows for each group. It then wires the section label to toggle expand and collapse.
 * Command rows report taps to this view, which relays them unchanged to ItemActionTypeListener,
 * and every expand or collapse is also reported along with this section's action type.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemScenarioActionTypeBinding
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.ui.systemhome.scenario.AddActionDto
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioActionGroupModel
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioModel
import com.britero.protectiondirecte.utils.MetricsHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setDpPaddings
import com.britero.protectiondirecte.utils.extension.show

class ItemActionType @JvmOverloads constructor(
    context: Context,
    private var actionType: ScenarioActionType,
    private var actions: List<ScenarioActionGroupModel>,
    private var scenarioModel: ScenarioModel,
    private val itemActionTypeListener: ItemActionTypeListener,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs),
    ItemActionCommandListener {

    private val binding: ItemScenarioActionTypeBinding =
        ItemScenarioActionTypeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts false whatever the child layout's initial visibility is, so the first tap on the
     * label always calls expand.
     */
    private var isViewExpanded = false
    
    init {
        buildActionGroup()
    }

    private fun buildActionGroup() {

        binding.itemScenarioActionTypeLabel.text = when (actionType) {
            ScenarioActionType.ALARM -> context.getString(R.string.scenario_action_group_alarm)
            ScenarioActionType.AUTOMATISM -> context.getString(R.string.scenario_action_group_automatism)
            ScenarioActionType.DELAY -> context.getString(R.string.scenario_action_group_delay)
            ScenarioActionType.UNDEFINED -> ""
        }

        // When the scenario already holds an alarm action, the ALARM section lists no commands at
        // all, only the message, so no alarm command can be added from it.
        if (actionType == ScenarioActionType.ALARM && scenarioModel.hasAlarmAction()) {
            val padding = MetricsHelper.getDpValue(context, R.dimen.small_spacing)
            binding.itemScenarioActionTypeChildLayout.addView(
                TextView(context).apply {
                    setDpPaddings(
                        leftPaddingDp = padding,
                        topPaddingDp = padding,
                        rightPaddingDp = padding,
                        bottomPaddingDp = padding
                    )
                    text = context.getString(R.string.scenario_action_alarm_already_set_message)
                    setTextAppearance(R.style.TextBriteroBlue01_60Small)
                }
            )


        } else {

            // Groups and their commands are added in list order. A group with a null or empty
            // label gets no header, and its commands get no indent. Each command row uses the
            // group's own actionType, which can differ from this section's actionType.
            actions.forEach { actionGroup ->
                if (!actionGroup.label.isNullOrEmpty()) {
                    binding.itemScenarioActionTypeChildLayout.addView(ItemActionGroup(context, actionGroup.label))
                }

                actionGroup.commands.forEach { command ->
                    binding.itemScenarioActionTypeChildLayout.addView(
                        ItemActionCommand(
                            context = context,
                            scenarioActionCommand = command,
                            actionType = actionGroup.actionType,
                            actionLabel = actionGroup.label,
                            actionTypeId = actionGroup.actionTypeId,
                            hasParentLabel = !actionGroup.label.isNullOrEmpty(),
                            itemActionCommandListener = this
                        )
                    )
                }
            }

        }

        // Set in both branches, so even the message-only alarm section can be toggled.
        binding.itemScenarioActionTypeLabel.setOnClickListener {
            if (isViewExpanded) {
                collapse()
            } else {
                expand()
            }
        }
    }

    /**
     * The listener is notified before isViewExpanded changes, so a listener that calls back into
     * this view still sees the old state. Calling collapse or expand directly does not check the
     * current state and notifies the listener again.
     */
    fun collapse() {
        binding.itemScenarioActionTypeChevronIc.animate().rotation(0f).start()
        binding.itemScenarioActionTypeChildLayout.gone()
        itemActionTypeListener.onCollapse(actionType)
        isViewExpanded = false
    }

    fun expand() {
        binding.itemScenarioActionTypeChevronIc.animate().rotation(90f).start()
        binding.itemScenarioActionTypeChildLayout.show()
        itemActionTypeListener.onExpand(actionType)
        isViewExpanded = true
    }

    override fun addAction(addActionDto: AddActionDto) {
        itemActionTypeListener.addAction(addActionDto)
    }

}
