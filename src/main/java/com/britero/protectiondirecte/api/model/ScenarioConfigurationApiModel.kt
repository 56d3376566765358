package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * API model for the scenario configuration.
 */
data class ScenarioConfigurationApiModel(
    @SerializedName("delay")
    val delay: DelayConfigurationApiModel,
    
    @SerializedName("triggers")
    val triggers: List<TriggerConfigurationApiModel>
)
