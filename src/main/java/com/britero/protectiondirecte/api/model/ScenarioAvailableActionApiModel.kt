/*
 * Pairs a scenario action type with its command list and optional label and typeId, mapped from
 * JSON by Gson.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class ScenarioAvailableActionApiModel(
    @SerializedName("commands")
    val commands: List<ScenarioActionCommandApiModel>,

    @SerializedName("type")
    val type: ScenarioActionTypeApiModel,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("typeId")
    val typeId: String? = null
)
