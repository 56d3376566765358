/*
 * Holds a user's identity and display names.
 */
package com.britero.protectiondirecte.repository.dto

data class UserDto(
    val diagralId: String,
    val firstName: String,
    val lastName: String,
    val username: String
)
