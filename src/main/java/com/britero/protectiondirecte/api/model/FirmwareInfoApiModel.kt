/*
 * Reports a firmware's current version, its optional type and an optional updatable firmware, with
 * JSON keys given by @SerializedName.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class FirmwareInfoApiModel (
  @SerializedName("currentVersion") val currentVersion: kotlin.String,
  @SerializedName("type") val type: FirmwareTypeApiModel?,
  @SerializedName("updatableFirmware") val updatableFirmware: UpdatableFirmwareApiModel? = null
) {
}
