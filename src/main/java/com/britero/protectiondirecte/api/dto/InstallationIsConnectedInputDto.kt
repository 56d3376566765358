/*
 * Wraps one transmitterId string as the only field of a request value.
 */
package com.britero.protectiondirecte.api.dto

data class InstallationIsConnectedInputDto(val transmitterId: String)
