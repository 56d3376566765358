/*
 * Maps each scenario command to the string the API uses. UNDEFINED is the fallback for API values
 * that match no other constant.
 */
package com.britero.protectiondirecte.domain.scenario

enum class ScenarioActionCommandType(val apiValue: String) {
    ON("ON"),
    OFF("OFF"),
    UP("UP"),
    DOWN("DOWN"),
    TIMER("TIMER"),
    PULSE("PULSE"),
    SWITCH("SWITCH"),

    FULLSTOP("FULL_STOP"),
    FULLSTART("FULL_START"),
    PRESENCESTART("PRESENCE_START"),
    PARTIALSTART1("PARTIAL_START_1"),
    PARTIALSTART2("PARTIAL_START_2"),

    ALERT("ALERT"),
    SILENTALERT("SILENT_ALERT"),
    FIREALERT("FIRE_ALERT"),

    DELAY("DELAY"),

    UNDEFINED("UNDEFINED"),;

    companion object {
        /**
         * Matches apiValue exactly and is case-sensitive. For example, "FULL_START" gives
         * FULLSTART, and "full_start" gives UNDEFINED.
         */
        fun getNameByApiValue(value: String): ScenarioActionCommandType =
            values().singleOrNull { it.apiValue == value } ?: UNDEFINED
    }
}
