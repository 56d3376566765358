/*
 * Pairs an integer role with an integer systemId as one request value.
 */
package com.britero.protectiondirecte.api.dto

data class GetSystemConfigurationInputDto(
    val role: Int,
    val systemId: Int
)
