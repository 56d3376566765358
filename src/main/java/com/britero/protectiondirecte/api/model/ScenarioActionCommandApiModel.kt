package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * API model for the command in a scenario action.
 */
data class ScenarioActionCommandApiModel(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("isAlertLauncher")
    val isAlertLauncher: Boolean
)
