/*
 * Enumerates automatism categories, each with a serialized name and value string equal to the
 * constant's own name.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class AutomatismCategoryApiModel(val value: String) {
    @SerializedName("GARAGE")
    GARAGE("GARAGE"),

    @SerializedName("GATE")
    GATE("GATE"),

    @SerializedName("LIGHT")
    LIGHT("LIGHT"),

    @SerializedName("PLUG")
    PLUG("PLUG"),

    @SerializedName("SHUTTER")
    SHUTTER("SHUTTER"),

    /**
     * Gson yields this only for that exact string.
     */
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN")
}
