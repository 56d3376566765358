/*
 * Wraps a single name string as a system name payload.
 */
package com.britero.protectiondirecte.api.dto

data class SetSystemNameInputDto(val name: String)
