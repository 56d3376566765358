/*
 * Holds one trigger configuration read from JSON: a maximum count, a name and a type, with both
 * enums mapped from fixed JSON strings.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class TriggerConfigurationApiModel(
    @SerializedName("maxNumber")
    val maxNumber: Int,
    @SerializedName("name")
    val name: Name,
    @SerializedName("type")
    val type: Type
) {

    /**
     * Gson matches each constant by its SerializedName, so "AUTO_FIRE" in JSON becomes AUTOFIRE;
     * value repeats that string for use outside Gson.
     */
    enum class Name(val value: String) {
        @SerializedName("AUTO_FIRE")
        AUTOFIRE("AUTO_FIRE"),
        @SerializedName("AUTO_INTRUSION")
        AUTOINTRUSION("AUTO_INTRUSION"),
        @SerializedName("MANUAL")
        MANUAL("MANUAL");
    }

    /**
     * Type strings are lowercase, unlike Name strings.
     */
    enum class Type(val value: String) {
        @SerializedName("auto")
        AUTO("auto"),
        @SerializedName("manual")
        MANUAL("manual");
    }
}
