/*
 * Enumerates automatism modes; each constant's serialized name and value equal its own name, and
 * each name is also a command constant.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class AutomatismModeApiModel(val value: String) {
    @SerializedName("ON")
    ON("ON"),

    @SerializedName("PULSE")
    PULSE("PULSE"),

    @SerializedName("TIMER")
    TIMER("TIMER"),

    @SerializedName("SWITCH")
    SWITCH("SWITCH")
}
