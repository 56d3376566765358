/*
 * Immutable record of a user's identifier, first name, last name and username.
 */
package com.britero.protectiondirecte.domain

data class AuthUser(
    val diagralId: String,
    val firstName : String,
    val lastName: String,
    val username: String
)
