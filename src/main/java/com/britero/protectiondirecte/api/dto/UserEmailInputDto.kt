/*
 * Wraps a single email string as a user input payload.
 */
package com.britero.protectiondirecte.api.dto

data class UserEmailInputDto(val email: String)
