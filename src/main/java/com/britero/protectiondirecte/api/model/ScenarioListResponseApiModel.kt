package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * API model for the response when retrieving the list of scenarios.
 */
data class ScenarioListResponseApiModel(
    @SerializedName("scenarios")
    val scenarios: List<ScenarioApiModel>
)
