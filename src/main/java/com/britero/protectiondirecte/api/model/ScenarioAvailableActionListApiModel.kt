package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * API model for the list of available scenario actions.
 */
data class ScenarioAvailableActionListApiModel(
    @SerializedName("actions")
    val actions: List<ScenarioAvailableActionApiModel>
)
