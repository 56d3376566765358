/*
 * Pairs an automatism state type with an integer position value.
 */
package com.britero.protectiondirecte.domain.automatism

data class AutomatismState(
    val stateType: AutomatismStateType,
    val position: Int
)
