/*
 * Holds an installer user's ids and email; names and phone may be null.
 */
package com.britero.protectiondirecte.api.model

data class InstallerUserConfigurationApiModel (
    val codeId: String,
    val userId: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
)
