/*
 * Describes a camera from JSON, with the group key mapped to groupIndex and an optional vendor
 * type enum.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class CameraApiModel(
    @SerializedName("group") val groupIndex: Int,
    @SerializedName("id") val id: Long?,
    @SerializedName("index") val index: Int,
    @SerializedName("name") val name: String,
    @SerializedName("refCode") val refCode: String,
    @SerializedName("uid") val uid: String,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("type") val type: Type? = null,
) {
    /**
     * Each constant's serialized name and value string equal its own name.
     */
    enum class Type(val value: String) {
        @SerializedName("DAHUA")
        DAHUA("DAHUA"),

        @SerializedName("HIK")
        HIK("HIK"),

        @SerializedName("EAGLE")
        EAGLE("EAGLE"),

        @SerializedName("SONY")
        SONY("SONY"),

        @SerializedName("UNKNOWN")
        UNKNOWN("UNKNOWN")
    }
}
