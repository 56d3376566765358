/*
 * Lists the commands an automatism can receive, each with an icon resource, a label string
 * resource and a favorite flag. Some commands share an icon and differ only by label: UP and
 * STEP_UP use ic_up, DOWN and STEP_DOWN use ic_down, and SWITCH and PULSE use ic_power.
 */
package com.britero.protectiondirecte.domain.automatism

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.britero.protectiondirecte.R

/**
 * isFavorite is true for every command except POSITION.
 */
enum class AutomatismCommand(@DrawableRes val iconResId: Int, @StringRes val txtResId: Int, val isFavorite: Boolean) {
    SWITCH(
        R.drawable.ic_power,
        R.string.automatism_action_switch,
        true
    ),
    ON(
        R.drawable.ic_poweron,
        R.string.automatism_action_on,
        true
    ),
    OFF(
        R.drawable.ic_poweroff,
        R.string.automatism_action_off,
        true
    ),
    UP(
        R.drawable.ic_up,
        R.string.automatism_action_up,
        true
    ),
    STEP_UP(
        R.drawable.ic_up,
        R.string.automatism_action_step_up,
        true
    ),
    STOP(
        R.drawable.ic_stop,
        R.string.automatism_action_stop,
        true
    ),
    STEP_DOWN(
        R.drawable.ic_down,
        R.string.automatism_action_step_down,
        true
    ),
    DOWN(
        R.drawable.ic_down,
        R.string.automatism_action_down,
        true
    ),
    PULSE(
        R.drawable.ic_power,
        R.string.automatism_action_pulse,
        true
    ),
    TIMER(
        R.drawable.ic_timer,
        R.string.automatism_action_timer,
        true
    ),
    /**
     * POSITION is the only command with isFavorite false, and it uses a question-mark icon instead
     * of a dedicated one.
     */
    POSITION(
        R.drawable.ic_question_mark,
        R.string.automatism_action_position,
        false
    )
}
