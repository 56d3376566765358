/*
 * Holds an automatism's state type, read from key "state", and an optional position.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class AutomatismStateApiModel(
    @SerializedName("state") val stateType: AutomatismStateTypeApiModel,
    val position: Int? = null,
)
