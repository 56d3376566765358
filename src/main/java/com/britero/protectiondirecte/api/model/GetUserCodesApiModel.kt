/*
 * Holds the user code, an optional video code and a codeSize value.
 */
package com.britero.protectiondirecte.api.model

data class GetUserCodesApiModel (
  val code: String,
  val videoCode: String?,
  val codeSize: Int
) {

}
