/*
 * Describes an alarm as Gson reads it from JSON: three product entries, an optional name and
 * optional flags, plus a required authorizeScenario boolean.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so Kotlin properties can be renamed without changing the
 * wire format.
 */
data class AlarmApiModel(
    @SerializedName("box")
    val box: ProductApiModel,
    @SerializedName("central")
    val central: ProductApiModel,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("plug")
    val plug: ProductApiModel,
    @SerializedName("forcePushConfig")
    val forcePushConfig: Boolean? = null,
    @SerializedName("tls")
    val tls: Boolean? = null,
    @SerializedName("authorizeAlert")
    val authorizeAlert: Boolean? = null,
    @SerializedName("authorizeScenario")
    val authorizeScenario: Boolean
)
