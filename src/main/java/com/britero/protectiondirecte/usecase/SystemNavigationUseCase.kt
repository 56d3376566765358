/*
 * Contract for listing systems, fetching a system's configuration by id, role and vendor,
 * connecting with a PIN, and resolving the next navigation step. Steps come back as Result<Any>,
 * so callers must check the runtime type.
 */
package com.britero.protectiondirecte.usecase

import android.content.Context
import com.britero.protectiondirecte.ui.systemconnection.SystemConfigModel
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemlist.SystemModel

interface SystemNavigationUseCase {
    suspend fun getSystems(context: Context): Result<List<SystemModel>>

    suspend fun getSystemConfiguration(
        systemId: Int,
        roleId: Int,
        vendor: String
    ): Result<SystemConfigModel>

    suspend fun getNextStep(context: Context): Result<Any>

    suspend fun connectToSystem(
        systemConfig: SystemConfigModel,
        pinCode: String
    ): Result<HagerSystemModel>

    suspend fun getStepAutoConnect(system: SystemModel): Result<Any>
}
