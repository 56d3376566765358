/*
 * Carries whether video access was granted, as a single required flag.
 */
package com.britero.protectiondirecte.api.model

data class GrantVideoAccessApiModel (
  val granted: Boolean
) {

}
