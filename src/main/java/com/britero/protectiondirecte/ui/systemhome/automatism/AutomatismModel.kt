/*
 * Holds the display data of one automatism and turns its category and state into a drawable and a
 * string resource for its list row. Both lookups switch first on the state type and then on the
 * category. A POSITION state on a shutter also switches on the position, where 0 reads as open, 1
 * to 99 as partial and 100 as closed. A missing state or state type gives the question-mark icon
 * and no state text.
 */
package com.britero.protectiondirecte.ui.systemhome.automatism

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.domain.automatism.AutomatismCategory
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.domain.automatism.AutomatismMode

data class AutomatismModel(
    val id: String,
    val availableCommands: List<AutomatismCommand>,
    val label: String?,
    val icon: String?,
    val category: AutomatismCategory,
    val state: AutomatismStateModel?,
    val isCustomIconAllowed: Boolean?,
    val mode: AutomatismMode?
) {
    @DrawableRes
    fun getIconId(): Int {
        // Each inner when over category has no else branch, so it must cover every
        // AutomatismCategory value, and a new value has to be added in each of them.
        when(state?.stateType){

            // ON maps to the switched-on or open icon for most categories, while GATE and GARAGE
            // keep the same icon in every state type.
            AutomatismStateTypeModel.ON -> {
                return when (category){
                    AutomatismCategory.UNKNOWN -> R.drawable.ic_automatism_default
                    AutomatismCategory.PLUG -> R.drawable.ic_plug_on
                    AutomatismCategory.LIGHT -> R.drawable.ic_light_on
                    AutomatismCategory.SHUTTER -> R.drawable.ic_shutter_open
                    AutomatismCategory.GATE -> R.drawable.ic_gate_close
                    AutomatismCategory.GARAGE -> R.drawable.ic_garage_partial
                }
            }

            AutomatismStateTypeModel.OFF -> {
                return when (category){
                    AutomatismCategory.UNKNOWN -> R.drawable.ic_automatism_default
                    AutomatismCategory.PLUG -> R.drawable.ic_plug_off
                    AutomatismCategory.LIGHT -> R.drawable.ic_light_off
                    AutomatismCategory.SHUTTER -> R.drawable.ic_shutter_close
                    AutomatismCategory.GATE -> R.drawable.ic_gate_close
                    AutomatismCategory.GARAGE -> R.drawable.ic_garage_partial
                }
            }

            AutomatismStateTypeModel.POSITION -> {
                return when (category){
                    // For lights and plugs, a POSITION state shows the on icon whatever the
                    // position is.
                    AutomatismCategory.LIGHT -> R.drawable.ic_light_on
                    AutomatismCategory.PLUG -> R.drawable.ic_plug_on
                    AutomatismCategory.GATE -> R.drawable.ic_gate_close
                    AutomatismCategory.GARAGE -> R.drawable.ic_garage_partial
                    // A null or out-of-range position, such as 150 or -1, falls to the else branch
                    // and shows the closed shutter icon.
                    AutomatismCategory.SHUTTER -> when (state.position){
                        0 -> R.drawable.ic_shutter_open
                        in 1..99 -> R.drawable.ic_shutter_partial
                        100 -> R.drawable.ic_shutter_close
                        else -> R.drawable.ic_shutter_close
                    }
                    AutomatismCategory.UNKNOWN -> R.drawable.ic_automatism_default
                }
            }

            else -> return R.drawable.ic_question_mark
        }
    }

    @StringRes
    fun getStateStringId(): Int {
        when(state?.stateType){
            AutomatismStateTypeModel.ON -> {
                return when (category){
                    AutomatismCategory.LIGHT,
                    AutomatismCategory.PLUG,
                    AutomatismCategory.UNKNOWN -> R.string.automatism_item_state_on
                    AutomatismCategory.SHUTTER,
                    AutomatismCategory.GATE,
                    AutomatismCategory.GARAGE -> R.string.automatism_item_state_open
                }
            }

            AutomatismStateTypeModel.OFF -> {
                return when (category){
                    AutomatismCategory.LIGHT,
                    AutomatismCategory.PLUG,
                    AutomatismCategory.UNKNOWN -> R.string.automatism_item_state_off
                    AutomatismCategory.SHUTTER,
                    AutomatismCategory.GATE,
                    AutomatismCategory.GARAGE -> R.string.automatism_item_state_close
                }
            }

            AutomatismStateTypeModel.POSITION -> {
                return when (category){
                    AutomatismCategory.LIGHT,
                    AutomatismCategory.PLUG,
                    AutomatismCategory.UNKNOWN -> R.string.automatism_item_state_on_partial
                    AutomatismCategory.GATE,
                    AutomatismCategory.GARAGE -> R.string.automatism_item_state_open_partial
                    // Example: position 40 gives the open-partial text and 0 gives open, while
                    // null or a value outside 0..100 gives -1, so no text is shown.
                    AutomatismCategory.SHUTTER -> when (state.position){
                        null -> return -1
                        0 -> R.string.automatism_item_state_open
                        in 1..99 -> R.string.automatism_item_state_open_partial
                        100 -> R.string.automatism_item_state_close
                        else -> -1
                    }
                }
            }

            else -> return -1
        }
    }
}
