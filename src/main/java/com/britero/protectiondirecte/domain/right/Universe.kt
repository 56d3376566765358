/*
 * Enum of the four universes ALARM, AUTOMATISM, SCENARIO and VIDEO, in that order.
 */
package com.britero.protectiondirecte.domain.right

enum class Universe {
    ALARM,
    AUTOMATISM,
    SCENARIO,
    VIDEO
}
