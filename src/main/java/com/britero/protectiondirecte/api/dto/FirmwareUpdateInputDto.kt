/*
 * Holds a firmware update request as one immutable value, and Gson annotations name each JSON key
 * explicitly.
 */
package com.britero.protectiondirecte.api.dto

import com.britero.protectiondirecte.domain.FirmwareType
import com.google.gson.annotations.SerializedName

/**
 * serialNumber and description default to null, so Kotlin callers may omit them; every other field
 * must be passed.
 */
data class FirmwareUpdateInputDto(
    @SerializedName("critical")
    val critical: Boolean,
    @SerializedName("currentVersion")
    val currentVersion: String,
    @SerializedName("firmwareFileName")
    val firmwareFileName: String,
    @SerializedName("masterCode")
    val masterCode: String,
    @SerializedName("serialNumber")
    val serialNumber: String? = null,
    @SerializedName("toUpgradeVersion")
    val toUpgradeVersion: String,
    @SerializedName("type")
    val type: FirmwareType,
    @SerializedName("description")
    val description: String? = null
)
