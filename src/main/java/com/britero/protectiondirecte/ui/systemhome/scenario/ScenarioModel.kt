/*
 * Holds an editable scenario: its name, trigger type and ranked list of actions, plus checks to
 * run before an action is added and copies used for editing or toggling. Adding an action goes
 * through isCommandAddable and canAddAction, then addAction, which appends with the next rank; the
 * checks read the same list that addAction grows. The model is Parcelable, and writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.os.Parcel
import android.os.Parcelable
import com.britero.protectiondirecte.api.model.ScenarioActionCommandApiModel
import com.britero.protectiondirecte.api.model.ScenarioAvailableActionApiModel
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommandType
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType

data class ScenarioModel
(
    val id: Int?,
    var name: String,
    var actions: MutableList<ScenarioActionModel>,
    val active: Boolean,
    var triggerType: ScenarioTriggerType,
    var isFavorite: Boolean = false,
    var isActionPending: Boolean = false,
) : Parcelable
{
    // Blank, active, manual scenario with no id and no actions.
    constructor() : this(null, "", mutableListOf(), true, ScenarioTriggerType.MANUAL, false)

    fun isManualScenario(): Boolean
    {
        return triggerType == ScenarioTriggerType.MANUAL
    }

    fun isAutomaticScenario(): Boolean
    {
        return triggerType == ScenarioTriggerType.AUTOINTRUSION || triggerType == ScenarioTriggerType.AUTOFIRE
    }

    fun isAlertLauncher(): Boolean
    {
        return actions.any { it.isAlertLauncher() }
    }

    fun hasAlarmAction(): Boolean
    {
        return actions.any { it.type == ScenarioActionType.ALARM }
    }

    fun canAddAction(): Boolean
    {
        // Caps a scenario at 20 actions; addAction does not check this itself, so callers must ask
        // first.
        return actions.size < 20
    }

    fun addAction(addActionDto: AddActionDto)
    {
        val scenarioActionCommandModel = addActionDto.scenarioActionCommand
        // The next rank is one above the highest, not the count: ranks 1, 2, 5 give 6, and an
        // empty list gives 1.
        val rank = (actions.maxOfOrNull { it.rank } ?: 0) + 1
        val scenarioActionModel = ScenarioActionModel(
            command = scenarioActionCommandModel,
            rank = rank,
            type = addActionDto.actionType,
            typeId = addActionDto.actionTypeId,
            value = addActionDto.actionValue,
            label = addActionDto.actionLabel
        )
        actions.add(scenarioActionModel)
    }

    fun isCommandAddable(
        availableAction: ScenarioAvailableActionApiModel,
        command: ScenarioActionCommandApiModel
    ): Boolean
    {
        // Both checks must pass; the action type and command id are first mapped from API values
        // to domain enums.
        return canAddCommand(
            ScenarioActionType.getNameByApiValue(availableAction.type.value),
            ScenarioActionCommandType.getNameByApiValue(command.id),
            availableAction.typeId
        ) &&
                canAddLauncherAlert(command)
    }

    private fun canAddCommand(
        type: ScenarioActionType,
        commandType: ScenarioActionCommandType,
        typeId: String?
    ): Boolean
    {
        // Only AUTOMATISM actions are limited; any other type may repeat the same command.
        if (type != ScenarioActionType.AUTOMATISM)
        {
            return true
        }

        // Rejects a second action with the same command type on the same typeId, where a null
        // typeId matches another null.
        return actions.none { it.command.type == commandType && it.typeId == typeId }
    }

    private fun canAddLauncherAlert(scenarioActionCommandApiModel: ScenarioActionCommandApiModel): Boolean
    {
        val isCurrentAlertLauncher = scenarioActionCommandApiModel.isAlertLauncher
        // An automatic scenario may not take a command that launches an alert; non-automatic ones
        // may take any.
        return !isAutomaticScenario() || !isCurrentAlertLauncher
    }

    // The list and the ScenarioActionModel objects inside are new, so changing a rank in the copy
    // leaves the original untouched.
    val deepCopy: ScenarioModel get() = this.copy(actions = this.actions.map { it.copy() }.toMutableList())

    // Unlike deepCopy, only the list is new; the action objects stay shared with this scenario.
    val enabledDeepCopy: ScenarioModel get() = this.copy(actions = this.actions.toMutableList(), active = true)

    val disabledDeepCopy: ScenarioModel get() = this.copy(actions = this.actions.toMutableList(), active = false)

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // Nullable id: presence flag, followed by the value when present
        if (id == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(name)
        val actions = this.actions
        // The count comes first so createFromParcel knows how many actions to read back.
        out.writeInt(actions.size)
        actions.forEach { action ->
            action.writeToParcel(out, flags)
        }
        out.writeInt(if (active) 1 else 0)
        out.writeString(triggerType.name)
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeInt(if (isActionPending) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ScenarioModel>
    {
        override fun createFromParcel(parcel: Parcel): ScenarioModel
        {
            // Kotlin evaluates these arguments in written order, which matches the order
            // writeToParcel used.
            return ScenarioModel(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString()!!,
                actions = MutableList(parcel.readInt()) { ScenarioActionModel.CREATOR.createFromParcel(parcel) },
                active = parcel.readInt() != 0,
                triggerType = ScenarioTriggerType.valueOf(parcel.readString()!!),
                isFavorite = parcel.readInt() != 0,
                isActionPending = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ScenarioModel?>
        {
            return arrayOfNulls(size)
        }
    }
}
