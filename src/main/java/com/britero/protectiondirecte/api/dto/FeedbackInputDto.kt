/*
 * Wraps one feedback message, and the nullable type lets it be absent.
 */
package com.britero.protectiondirecte.api.dto

data class FeedbackInputDto(val message: String?)
