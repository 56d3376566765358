/*
 * Lists three state constants; @SerializedName makes Gson read and write exactly these strings.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class AutomatismStateTypeApiModel(val value: String) {
    @SerializedName("ON")
    ON("ON"),

    @SerializedName("OFF")
    OFF("OFF"),

    @SerializedName("POSITION")
    POSITION("POSITION")
}
