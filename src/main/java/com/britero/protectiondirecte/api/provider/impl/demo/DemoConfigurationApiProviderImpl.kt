/*
 * Serves system listings and configuration in demo mode from the demo data held by the injected
 * DemoProvider, mapping each demo system record to the API models. Lookups by id use singleOrNull,
 * so an unknown or duplicated id yields no system: configuration then fails, while the code
 * reminder succeeds with null.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.dto.GetSystemConfigurationInputDto
import com.britero.protectiondirecte.api.model.SystemApiModel
import com.britero.protectiondirecte.api.model.SystemConfigApiModel
import com.britero.protectiondirecte.api.model.SystemRightsApiModel
import com.britero.protectiondirecte.api.provider.ConfigurationApiProvider

class DemoConfigurationApiProviderImpl(private val demoProvider: DemoProvider): ConfigurationApiProvider {
    /**
     * Maps each demo system one to one, keeping list order, with its system id as id and its role
     * id as role.
     */
    override suspend fun getSystems(): Result<List<SystemApiModel>> {
        return Result.success(
            demoProvider.demoData.systems.map {
                SystemApiModel(
                    name = it.name,
                    vendor = it.vendor,
                    id = it.systemId,
                    role = it.roleId
                )
            }
        )
    }

    override suspend fun getSystemConfiguration(configurationInput: GetSystemConfigurationInputDto): Result<SystemConfigApiModel> {
        val demoSystem = demoProvider.demoData.systems.singleOrNull { it.systemId == configurationInput.systemId }
        if (demoSystem == null) {
            return Result.failure(Exception())
        }
        // Installation is always reported complete and the system as not standalone, and the
        // rights carry empty strings; the other fields come from the demo record.
        return Result.success(
            SystemConfigApiModel(
                centralId = demoSystem.centralId,
                id = demoSystem.systemId,
                installationComplete = true,
                name = demoSystem.name,
                rights = SystemRightsApiModel(additionalProp1 = "", additionalProp2 = "", additionalProp3 = ""),
                role = demoSystem.roleId,
                standalone = false,
                transmitterId = demoSystem.transmitterId,
                gprsPhone = demoSystem.gprsPhone
            )
        )
    }

    override suspend fun getCodeReminder(systemId: Int): Result<String?> {
        val demoSystem = demoProvider.demoData.systems.singleOrNull { it.systemId == systemId }
        return Result.success(demoSystem?.masterCode)
    }
}
