/*
 * Pairs a contact id and email with a user name that may be null.
 */
package com.britero.protectiondirecte.api.model

data class ContactIdentityApiModel(
    val contactId: Int,
    val email: String,
    val userName: String?,
)
