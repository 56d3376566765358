/*
 * Wraps a single email string as an installer input payload.
 */
package com.britero.protectiondirecte.api.dto

data class SetInstallerInputDto(val email: String)
