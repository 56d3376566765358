/*
 * Lists automatism operating modes and resolves each to a localized label through an Android
 * Context.
 */
package com.britero.protectiondirecte.domain.automatism

import android.content.Context
import com.britero.protectiondirecte.R

enum class AutomatismMode {
    ON,
    PULSE,
    TIMER,
    SWITCH
    ;

    /**
     * The when has no else branch, so adding a mode fails to compile until it gets its own label
     * string here.
     */
    fun getLabel(context: Context): String {
        return when (this) {
            ON -> context.getString(R.string.automatism_mode_on)
            PULSE -> context.getString(R.string.automatism_mode_pulse)
            TIMER -> context.getString(R.string.automatism_mode_timer)
            SWITCH -> context.getString(R.string.automatism_mode_switch)
        }
    }
}
