/*
 * Declares one suspend call that reports whether an installation is online, described by an input
 * DTO, with the status wrapped in a Result.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.dto.InstallationIsConnectedInputDto
import com.britero.protectiondirecte.api.model.InstallationConnectionStatusApiModel

interface InstallationApiProvider {
    suspend fun isSystemOnline(installationIsConnectedInputDto: InstallationIsConnectedInputDto): Result<InstallationConnectionStatusApiModel>
}
