package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * API model for a scenario.
 */
data class ScenarioApiModel(
    @SerializedName("actions")
    val actions: List<ScenarioActionApiModel>,
    
    @SerializedName("active")
    val active: Boolean,
    
    @SerializedName("id")
    val id: Int,
    
    @SerializedName("triggerType")
    val triggerType: ScenarioTriggerTypeApiModel, // "AUTO_FIRE" | "AUTO_INTRUSION" | "MANUAL" | "UNDEFINED"
    
    @SerializedName("name")
    val name: String? = null
)
