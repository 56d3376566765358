/*
 * Scenario trigger kinds; Gson matches each constant by its SerializedName string, which value
 * repeats, so AUTOFIRE reads "AUTO_FIRE".
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Trigger type for a scenario.
 */
enum class ScenarioTriggerTypeApiModel(val value: String) {
    @SerializedName("AUTO_FIRE")
    AUTOFIRE("AUTO_FIRE"),
    
    @SerializedName("AUTO_INTRUSION")
    AUTOINTRUSION("AUTO_INTRUSION"),
    
    @SerializedName("MANUAL")
    MANUAL("MANUAL"),
    
    @SerializedName("UNDEFINED")
    UNDEFINED("UNDEFINED")
}
