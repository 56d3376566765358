/*
 * Describes a restricted user: code id, user id, email, optional names and optional rights.
 */
package com.britero.protectiondirecte.api.model

data class RestrictedUserConfigurationApiModel(
    val codeId: String,
    val userId: Long,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val rights: RestrictedUserRightsConfiguration? = null
)
