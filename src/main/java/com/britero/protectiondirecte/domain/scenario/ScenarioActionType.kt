/*
 * Lists the action types, each with its API string and a display order running from 1 to 4.
 */
package com.britero.protectiondirecte.domain.scenario

enum class ScenarioActionType(val apiValue: String, val displayOrder: Int) {
    ALARM("ALARM", 1),
    AUTOMATISM("AUTOMATISM", 2),
    DELAY("DELAY", 3),
    UNDEFINED("UNDEFINED", 4),;

    companion object {
        /**
         * Any string that matches no constant falls back to UNDEFINED. For example, "VIDEO" gives
         * UNDEFINED.
         */
        fun getNameByApiValue(value: String): ScenarioActionType =
            values().singleOrNull { it.apiValue == value } ?: UNDEFINED
    }
}
