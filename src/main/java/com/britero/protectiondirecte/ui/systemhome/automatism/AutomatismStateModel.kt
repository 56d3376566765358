/*
 * Holds an automatism's state type and optional position, both nullable.
 */
package com.britero.protectiondirecte.ui.systemhome.automatism

data class AutomatismStateModel(
    val stateType: AutomatismStateTypeModel?,
    val position: Int?,
)
