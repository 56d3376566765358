/*
 * Maps each trigger type to its API string, with UNDEFINED as the fallback.
 */
package com.britero.protectiondirecte.domain.scenario

enum class ScenarioTriggerType(val apiValue: String) {
    AUTOFIRE("AUTO_FIRE"),
    AUTOINTRUSION("AUTO_INTRUSION"),
    MANUAL("MANUAL"),
    UNDEFINED("UNDEFINED"),;

    companion object {
        /**
         * Matches apiValue exactly. For example, "AUTO_FIRE" gives AUTOFIRE, and "AUTOFIRE" gives
         * UNDEFINED.
         */
        fun getNameByApiValue(value: String): ScenarioTriggerType =
            values().singleOrNull { it.apiValue == value } ?: UNDEFINED
    }
}
