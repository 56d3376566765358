/*
 * Reply to a firmware update request holding the PIN check result, a notifiable flag and the
 * update session id, each null when absent.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class FirmwareUpdateResponseApiModel (
  @SerializedName("goodPinCode") val goodPinCode: kotlin.Boolean? = null,
  @SerializedName("notifiable") val notifiable: kotlin.Boolean? = null,
  @SerializedName("updateSessionId") val updateSessionId: kotlin.Long? = null
) {
}
