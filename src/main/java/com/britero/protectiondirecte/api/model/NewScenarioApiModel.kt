/*
 * Carries a scenario to create: its actions, active flag, trigger type and name.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only name is nullable; actions, active and triggerType have no defaults.
 */
data class NewScenarioApiModel(
    @SerializedName("actions")
    val actions: List<ScenarioActionApiModel>,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("triggerType")
    val triggerType: ScenarioTriggerTypeApiModel,
    @SerializedName("name")
    val name: String? = null,
)
