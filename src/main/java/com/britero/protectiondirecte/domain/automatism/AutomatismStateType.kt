/*
 * Lists the kinds of state an automatism can report.
 */
package com.britero.protectiondirecte.domain.automatism

enum class AutomatismStateType {
    ON,
    OFF,
    POSITION
}
