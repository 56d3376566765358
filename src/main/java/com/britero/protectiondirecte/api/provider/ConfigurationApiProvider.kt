/*
 * Declares the suspend calls that list the user's systems and fetch one system's configuration or
 * code reminder, each wrapped in a Result.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.dto.GetSystemConfigurationInputDto
import com.britero.protectiondirecte.api.model.SystemApiModel
import com.britero.protectiondirecte.api.model.SystemConfigApiModel

interface ConfigurationApiProvider {

    suspend fun getSystems(): Result<List<SystemApiModel>>

    suspend fun getSystemConfiguration(configurationInput: GetSystemConfigurationInputDto): Result<SystemConfigApiModel>

    /**
     * A successful result may still carry a null reminder, as the String? type allows.
     */
    suspend fun getCodeReminder(systemId: Int): Result<String?>
}
