/*
 * Holds one automatism of a system, pairing its display data (category, icon, label) with the
 * commands it accepts and its optional current state and mode.
 */
package com.britero.protectiondirecte.db.entity

import com.britero.protectiondirecte.domain.automatism.AutomatismCategory
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.domain.automatism.AutomatismMode
import com.britero.protectiondirecte.domain.automatism.AutomatismStateType

data class AutomatismEntity(
    val systemId: Int,
    val id: String,
    val category: AutomatismCategory,
    val icon: String,
    val label: String,
    val availableCommands: List<AutomatismCommand>,
    val isCustomIconAllowed: Boolean,
    // type can be null
    val stateType: AutomatismStateType?,
    val statePosition: Int?,
    val mode: AutomatismMode?, // mode can also be null
)
