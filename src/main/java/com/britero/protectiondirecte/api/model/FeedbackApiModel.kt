/*
 * Feedback payload whose JSON keys are the property names; only email is required.
 */
package com.britero.protectiondirecte.api.model

data class FeedbackApiModel (
  val creationDate: kotlin.String? = null,
  val message: kotlin.String? = null,
  val email: kotlin.String
) {

}
