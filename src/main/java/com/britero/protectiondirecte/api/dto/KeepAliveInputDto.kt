/*
 * Carries one ttmSessionId string; equality, hashing and toString derive from it alone.
 */
package com.britero.protectiondirecte.api.dto

data class KeepAliveInputDto(
    val ttmSessionId: String,
)
