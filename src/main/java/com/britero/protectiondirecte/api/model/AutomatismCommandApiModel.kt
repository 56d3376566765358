/*
 * Enumerates the commands listed in an automatism's availableCommands; each constant's serialized
 * name and value equal its own name, so Gson matches JSON text exactly.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class AutomatismCommandApiModel(val value: String) {
    @SerializedName("DOWN")
    DOWN("DOWN"),

    @SerializedName("OFF")
    OFF("OFF"),

    /**
     * ON, PULSE, SWITCH and TIMER reuse AutomatismModeApiModel names but form a separate type.
     */
    @SerializedName("ON")
    ON("ON"),

    @SerializedName("POSITION")
    POSITION("POSITION"),

    @SerializedName("PULSE")
    PULSE("PULSE"),

    @SerializedName("STEP_DOWN")
    STEP_DOWN("STEP_DOWN"),

    @SerializedName("STEP_UP")
    STEP_UP("STEP_UP"),

    @SerializedName("STOP")
    STOP("STOP"),

    @SerializedName("SWITCH")
    SWITCH("SWITCH"),

    @SerializedName("TIMER")
    TIMER("TIMER"),

    @SerializedName("UP")
    UP("UP")
}
