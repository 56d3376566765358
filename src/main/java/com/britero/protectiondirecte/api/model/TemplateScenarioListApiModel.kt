/*
 * Wraps the NewScenarioApiModel entries found under the JSON key "scenarios".
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class TemplateScenarioListApiModel(
    @SerializedName("scenarios")
    val scenarios: List<NewScenarioApiModel>
)
