/*
 * Describes one firmware upgrade offered for a product, as Gson reads it from JSON.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * critical, firmwareFileName and toUpgradeVersion must be passed when building one in Kotlin;
 * serialNumber and description default to null.
 */
data class UpdatableFirmwareApiModel(
    @SerializedName("critical")
    val critical: Boolean,
    @SerializedName("firmwareFileName")
    val firmwareFileName: String,
    @SerializedName("serialNumber")
    val serialNumber: String? = null,
    @SerializedName("toUpgradeVersion")
    val toUpgradeVersion: String,
    @SerializedName("description")
    val description: String? = null
)
