package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * A single on/off schedule entry.
 *
 * All fields are optional on the wire.
 */
data class OnOffProgramApiModel(
    /** ON/OFF operation. */
    @SerializedName("command")
    val command: Boolean? = null,
    /** Day of the week on which the operation occurs. */
    @SerializedName("day")
    val day: Day? = null,
    /** List of group indices the operation applies to. */
    @SerializedName("groups")
    val groups: List<Int>? = null,
    /** Hour at which the operation occurs. */
    @SerializedName("hour")
    val hour: Int? = null,
    /** Schedule id. */
    @SerializedName("id")
    val id: Int? = null,
    /** Minute at which the operation occurs. */
    @SerializedName("minute")
    val minute: Int? = null,
) {
    /** Day of the week for a recurring schedule. */
    enum class Day(val value: String) {
        /**
         * Gson matches the wire string against this annotation, not the constant name, so each
         * annotation must stay equal to its lowercase value.
         */
        @SerializedName("monday")
        MONDAY("monday"),

        @SerializedName("tuesday")
        TUESDAY("tuesday"),

        @SerializedName("wednesday")
        WEDNESDAY("wednesday"),

        @SerializedName("thursday")
        THURSDAY("thursday"),

        @SerializedName("friday")
        FRIDAY("friday"),

        @SerializedName("saturday")
        SATURDAY("saturday"),

        @SerializedName("sunday")
        SUNDAY("sunday"),

        /**
         * Only the literal "unknown" maps here; for any other unrecognized string Gson leaves day
         * null instead.
         */
        @SerializedName("unknown")
        UNKNOWN("unknown"),
    }
}
