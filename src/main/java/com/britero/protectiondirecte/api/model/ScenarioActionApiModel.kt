package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * API model for an action in a scenario.
 */
data class ScenarioActionApiModel(
    @SerializedName("command")
    val command: ScenarioActionCommandApiModel,
    
    @SerializedName("rank")
    val rank: Int,
    
    @SerializedName("type")
    val type: ScenarioActionTypeApiModel,

    @SerializedName("typeId")
    val typeId: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("label")
    val label: String? = null
)
