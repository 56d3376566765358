/*
 * Implements ConfigurationApiProvider on top of CoreApiProvider. Its two network methods each pass
 * a topazeApi call to getApiResult, which produces the Result they return, while the code reminder
 * returns a fixed value without making any request.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import com.britero.protectiondirecte.api.dto.GetSystemConfigurationInputDto
import com.britero.protectiondirecte.api.model.SystemApiModel
import com.britero.protectiondirecte.api.model.SystemConfigApiModel
import com.britero.protectiondirecte.api.provider.ConfigurationApiProvider
import com.britero.protectiondirecte.api.provider.CoreApiProvider

class ConfigurationApiProviderImpl(context: Context) : CoreApiProvider(context), ConfigurationApiProvider {

    override suspend fun getSystems(): Result<List<SystemApiModel>> {
        // The lambda is handed to getApiResult rather than called here, so getApiResult decides
        // when topazeApi runs and how its outcome becomes a Result.
        return getApiResult {
            topazeApi.getSystems()
        }
    }

    override suspend fun getSystemConfiguration(configurationInput: GetSystemConfigurationInputDto): Result<SystemConfigApiModel> {
        // configurationInput is forwarded unchanged to topazeApi.
        return getApiResult {
            topazeApi.getSystemConfiguration(configurationInput)
        }
    }

    // The code reminder is not requested from the API; a successful empty result is returned.
    override suspend fun getCodeReminder(systemId: Int): Result<String?> {
        // The systemId is ignored and every call yields a success carrying null, so a null here
        // does not signal a failure.
        return Result.success(null)
    }
}
