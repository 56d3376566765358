/*
 * Carries a contact's numeric id, username and email, none of them nullable.
 */
package com.britero.protectiondirecte.api.model

data class ContactApiModel(
    val id: Int,
    val username: String,
    val email: String,
)
