/*
 * Scenario action kinds; Gson matches each constant by its SerializedName string, which also
 * equals its value field.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Action type in a scenario.
 */
enum class ScenarioActionTypeApiModel(val value: String) {
    @SerializedName("ALARM")
    ALARM("ALARM"),
    
    @SerializedName("AUTOMATISM")
    AUTOMATISM("AUTOMATISM"),
    
    @SerializedName("DELAY")
    DELAY("DELAY")
}
