/*
 * Holds a user's numeric id, email, and optional first and last names.
 */
package com.britero.protectiondirecte.api.model

data class UserIdentityApiModel(
    val userId: Int,
    val email: String,
    val firstName: String?,
    val lastName: String?,
)
