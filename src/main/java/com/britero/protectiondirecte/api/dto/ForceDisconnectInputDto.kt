/*
 * Holds one boolean, force, as an immutable request value.
 */
package com.britero.protectiondirecte.api.dto

data class ForceDisconnectInputDto(
    val force: Boolean
)
