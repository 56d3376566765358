/*
 * Immutable model of one automatism: its numeric id and accepted commands, plus optional label,
 * icon, category, state and custom-icon flag.
 */
package com.britero.protectiondirecte.domain

import com.britero.protectiondirecte.domain.automatism.AutomatismCategory
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.domain.automatism.AutomatismState

data class Automatism (
    val id: Int,
    val availableCommands: List<AutomatismCommand>,
    val label: String?,
    val icon: String?,
    val category: AutomatismCategory?,
    val state: AutomatismState?,
    val isCustomIconAllowed: Boolean?
)
