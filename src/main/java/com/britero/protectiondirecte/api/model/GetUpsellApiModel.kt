/*
 * Wraps an optional upsell offer, which is null when the response carries none.
 */
package com.britero.protectiondirecte.api.model

data class GetUpsellApiModel (
  val upsell: UpsellApiModel?
)
