/*
 * Asks whether an installation is online. The single suspend method passes its input DTO unchanged
 * to the inherited topazeApi call inside getApiResult, which yields a Result holding an
 * InstallationConnectionStatusApiModel.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import com.britero.protectiondirecte.api.dto.InstallationIsConnectedInputDto
import com.britero.protectiondirecte.api.model.InstallationConnectionStatusApiModel
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.api.provider.InstallationApiProvider

class InstallationApiProviderImpl(context: Context) : CoreApiProvider(context), InstallationApiProvider {

    override suspend fun isSystemOnline(installationIsConnectedInputDto: InstallationIsConnectedInputDto): Result<InstallationConnectionStatusApiModel> {
        // Unlike the favorite provider, this call writes no log line.
        return getApiResult {
            topazeApi.isSystemOnline(installationIsConnectedInputDto)
        }
    }

}
