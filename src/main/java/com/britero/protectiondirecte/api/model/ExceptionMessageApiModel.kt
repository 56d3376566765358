/*
 * Carries an error response's message and details text, each null when its key is absent.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class ExceptionMessageApiModel (
  @SerializedName("details") val details: kotlin.String? = null,
  @SerializedName("message") val message: kotlin.String? = null
) {

}
