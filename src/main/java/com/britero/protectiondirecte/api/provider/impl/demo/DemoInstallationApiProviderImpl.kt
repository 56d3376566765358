/*
 * Answers connection-status queries from the demo data read once at construction, finding the
 * system whose transmitterId matches the input.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.dto.InstallationIsConnectedInputDto
import com.britero.protectiondirecte.api.model.InstallationConnectionStatusApiModel
import com.britero.protectiondirecte.api.provider.InstallationApiProvider

class DemoInstallationApiProviderImpl(demoProvider: DemoProvider) : InstallationApiProvider {
    private val demoData = demoProvider.demoData
    override suspend fun isSystemOnline(installationIsConnectedInputDto: InstallationIsConnectedInputDto): Result<InstallationConnectionStatusApiModel> {
        // singleOrNull gives null when no system or more than one shares the transmitter id, and
        // both cases become a failure holding a bare Exception.
        return demoData.systems.singleOrNull { it.transmitterId == installationIsConnectedInputDto.transmitterId }?.let {
            Result.success(
                InstallationConnectionStatusApiModel(
                    it.isConnected
                )
            )
        } ?: Result.failure(Exception())
    }
}
