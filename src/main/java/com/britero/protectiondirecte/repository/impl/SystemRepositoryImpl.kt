/*
 * Implements the system repository by combining remote API providers with the local database. Most
 * methods pass their arguments to one of four API providers and return that provider's Result
 * unchanged; a few reshape the payload into domain models (the systems list and the configuration)
 * or reduce it to Unit. Local state sits in the systems, groups and rights tables, reached through
 * DAOs created on first use. createSystem replaces the stored system in one transaction,
 * getSystemById observes it, and setSystemName updates it after the server accepts a rename.
 * getFirmwareUpdateStatus polls the server recursively until an upgrade finishes, reports errors,
 * or runs out of retries.
 */
package com.britero.protectiondirecte.repository.impl

import android.util.Log
import com.britero.protectiondirecte.api.dto.ConnectSystemInputDto
import com.britero.protectiondirecte.api.dto.FirmwareUpdateInputDto
import com.britero.protectiondirecte.api.dto.GetSystemConfigurationInputDto
import com.britero.protectiondirecte.api.dto.InstallationIsConnectedInputDto
import com.britero.protectiondirecte.api.dto.SetGprsPhoneInputDto
import com.britero.protectiondirecte.api.dto.SetInstallerInputDto
import com.britero.protectiondirecte.api.dto.SetSystemNameInputDto
import com.britero.protectiondirecte.api.dto.StateCommandInputDto
import com.britero.protectiondirecte.api.model.AsyncResponseLogbookApiModel
import com.britero.protectiondirecte.api.model.CommandResponseApiModel
import com.britero.protectiondirecte.api.model.ConfigurationApiModel
import com.britero.protectiondirecte.api.model.ConnectResultApiModel
import com.britero.protectiondirecte.api.model.DisconnectSystemResponseApiModel
import com.britero.protectiondirecte.api.model.InstallationConnectionStatusApiModel
import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.api.provider.ConfigurationApiProvider
import com.britero.protectiondirecte.api.provider.InstallationApiProvider
import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.dao.AutomatismDao
import com.britero.protectiondirecte.db.dao.GroupDao
import com.britero.protectiondirecte.db.dao.RightDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.db.entity.GroupEntity
import com.britero.protectiondirecte.db.entity.RightEntity
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.domain.HagerSystem
import com.britero.protectiondirecte.domain.HagerSystemConfig
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.InstallerAccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Every collaborator is passed in, and building the repository does no network or database work.
 */
class SystemRepositoryImpl(
    private val hagerDatabase: HagerDatabase,
    private val configurationApiProvider: ConfigurationApiProvider,
    private val systemApiProvider: SystemApiProvider,
    private val authenticateResourceApiProvider: AuthenticateResourceApiProvider,
    private val installationApiProvider: InstallationApiProvider,
) : SystemRepository {
    /**
     * Each DAO is fetched from the database only on its first use, then reused.
     */
    private val systemDao by lazy { hagerDatabase.systemDao() }
    private val groupDao by lazy { hagerDatabase.groupDao() }
    private val rightDao by lazy { hagerDatabase.rightDao() }
    private val automatismDao by lazy { hagerDatabase.automatismDao() }

    /**
     * Maps each server item to a HagerSystem carrying id, name, role and vendor, so an empty
     * server list still gives a successful empty list. coroutineScope gives the block the label
     * that the early return@coroutineScope below uses.
     */
    override suspend fun getSystems(): Result<List<HagerSystem>> = coroutineScope {
        val systems = mutableListOf<HagerSystem>()

        val getSystemsResult = configurationApiProvider.getSystems()
        if (getSystemsResult.isSuccess) {
            systems.addAll(
                getSystemsResult.getOrThrow().map { m ->
                    HagerSystem(
                        id = m.id,
                        name = m.name,
                        role = m.role,
                        vendor = m.vendor,
                    )
                }
            )
        }

        // A failed configuration call is logged and its exception returned as the failure, so the
        // empty systems list is never returned in that case.
        getSystemsResult.exceptionOrNull()?.let { e ->
            Log.e(TAG, "configurationApiProvider.getSystems failure $e")
            return@coroutineScope Result.failure(e)
        }

        Result.success(systems)
    }

    override suspend fun getSystemConfiguration(
        systemId: Int,
        roleId: Int,
    ): Result<HagerSystemConfig> {
        // A failed reminder lookup becomes null rather than failing the whole configuration. The
        // reminder request finishes before the configuration request starts.
        val reminder = getCodeReminder(systemId).getOrNull()

        val inputDto = GetSystemConfigurationInputDto(
            systemId = systemId,
            role = roleId,
        )

        // A failed configuration call is returned as is. A null gprsPhone is stored as an empty
        // string.
        return configurationApiProvider.getSystemConfiguration(inputDto)
            .map { configurationItem ->
                HagerSystemConfig(
                    id = configurationItem.id,
                    centralId = configurationItem.centralId,
                    name = configurationItem.name,
                    role = configurationItem.role,
                    transmitterId = configurationItem.transmitterId,
                    gprsPhone = configurationItem.gprsPhone ?: "",
                    codePinReminder = reminder
                )
            }
    }

    override suspend fun connectSystem(
        systemId: Int,
        vendor: String,
        connectSystemInput: ConnectSystemInputDto,
    ): Result<ConnectResultApiModel> {
        return authenticateResourceApiProvider.connectSystem(
            systemId,
            vendor,
            connectSystemInput
        )
    }

    override suspend fun disconnectFromSystem(ttmSessionId: String): Result<Unit> {
        return authenticateResourceApiProvider.disconnectSystem(ttmSessionId)
    }

    override suspend fun createSystem(
        systemEntity: SystemEntity,
        systemGroups: List<GroupEntity>,
        rights: List<RightEntity>
    ) {
        // The four writes commit together or not at all. deleteAll runs first and empties the
        // systems table, so afterwards systemEntity is the only stored system. Groups and rights
        // are added without clearing earlier rows here.
        hagerDatabase.runInTransaction {
            systemDao.deleteAll()
            systemDao.insert(systemEntity)
            groupDao.insert(*systemGroups.toTypedArray())
            rightDao.insert(*rights.toTypedArray())
        }
    }

    override suspend fun switchSystem(
        systemId: Int,
        stateCommandDto: StateCommandInputDto,
    ): Result<CommandResponseApiModel> {
        return systemApiProvider.sendCommand(
            systemId = systemId,
            stateCommand = stateCommandDto,
        )
    }

    override suspend fun getSystemState(systemId: Int): Result<CommandResponseApiModel> {
        return systemApiProvider.getSystemState(
            systemId = systemId,
        )
    }

    override suspend fun refreshSystem(systemId: Int): Result<ConfigurationApiModel> {
        return systemApiProvider.refreshSystem(
            systemId = systemId,
        )
    }

    override suspend fun isSystemOnline(
        installationIsConnectedInputDto: InstallationIsConnectedInputDto,
    ): Result<InstallationConnectionStatusApiModel> {
        return installationApiProvider.isSystemOnline(installationIsConnectedInputDto)
    }

    override suspend fun setSystemMode(systemId: Int, command: String): Result<Unit> {
        return systemApiProvider.setSystemMode(
            systemId = systemId,
            command = command,
        )
    }

    override suspend fun forceDisconnectSystem(systemId: Int): Result<DisconnectSystemResponseApiModel> {
        return authenticateResourceApiProvider.forceDisconnectSystem(systemId)
    }

    override fun getSystemById(systemId: Int): Flow<SystemEntity?> {
        // Not suspending: returns the DAO's Flow, so callers see later changes, with null emitted
        // while no row matches systemId.
        return systemDao.getBySystemId(systemId = systemId)
    }

    /**
     * The local rename happens only after the server call succeeds; a failed server call is
     * returned untouched and nothing is written. mapCatching turns any exception thrown by the DAO
     * calls into a failure Result. firstOrNull reads just the current stored row and then stops
     * collecting.
     */
    override suspend fun setSystemName(
        systemId: Int,
        systemNameInputDto: SetSystemNameInputDto
    ): Result<Unit> = systemApiProvider.setSystemName(systemId, systemNameInputDto)
        .mapCatching {
            // Only rename the local copy if the system is stored
            systemDao.getBySystemId(systemId = systemId).firstOrNull()?.let {
                systemDao.updateSystemNameBySystemId(
                    systemId = systemId,
                    name = systemNameInputDto.name,
                )
            }
            // The explicit Unit makes the lambda yield Unit whether or not the let branch ran,
            // which keeps the result type Result<Unit>.
            Unit
        }

    override suspend fun setInstaller(
        systemId: Int,
        setInstallerInputDto: SetInstallerInputDto
    ): Result<Unit> {
        return systemApiProvider.setInstaller(systemId = systemId, installerInputDto = setInstallerInputDto)
    }

    override suspend fun setGprsPhone(
        systemId: Int,
        setGprsPhoneInputDto: SetGprsPhoneInputDto
    ): Result<Unit> {
        return systemApiProvider.setGprsPhone(systemId = systemId, setGprsPhoneInputDto = setGprsPhoneInputDto)
    }

    override suspend fun getLogbookStartTransaction(
        systemId: Int,
    ): Result<String> {
        return systemApiProvider.getLogbookStartTransaction(systemId = systemId)
    }

    override suspend fun getLogbookTransaction(
        location: String,
    ): Result<AsyncResponseLogbookApiModel> {
        return systemApiProvider.getLogbookTransaction(location = location)
    }

    override suspend fun getInstallerAccess(systemId: Int): Result<String> {
        return systemApiProvider.getInstallerAccess(systemId)
    }

    override suspend fun setInstallerAccess(
        systemId: Int,
        installerAccess: InstallerAccess,
    ): Result<Unit> {
        return systemApiProvider.setInstallerAccess(systemId = systemId, installerAccess = installerAccess)
    }

    override suspend fun updateFirmware(
        systemId: Int,
        firmwareUpdateInputDto: FirmwareUpdateInputDto
    ): Result<Unit> {
        Log.d(TAG, "upgradeFirmware: systemId=$systemId, firmwareUpdateInputDto=$firmwareUpdateInputDto")
        // The empty map lambda discards the provider's payload, so callers only learn success or
        // failure.
        return systemApiProvider.updateFirmware(systemId = systemId, firmwareUpdateInputDto = firmwareUpdateInputDto).map {  }
    }

    override suspend fun getFirmwareUpdateStatus(systemId: Int): Result<Unit> {
        // Polling starts with retryCount 0, so the retry limit in pollFirmwareUpdateStatus counts
        // from this first request.
        return pollFirmwareUpdateStatus(systemId = systemId, retryCount = 0)
    }

    // Polls every 10 seconds while an upgrade is running, for at most 60 retries
    private suspend fun pollFirmwareUpdateStatus(systemId: Int, retryCount: Int): Result<Unit> {
        Log.d(TAG, "getFirmwareUpgradeStatus()")
        // When the status request itself fails, mapCatching returns that failure unchanged and
        // polling stops without a retry.
        val upgradeStatusResult = systemApiProvider.getFirmwareUpdateStatus(systemId = systemId)

        // mapCatching is inline, so each return inside the lambda leaves pollFirmwareUpdateStatus
        // itself. Whatever Result a branch returns, including a recursive call's, becomes the
        // function's result directly.
        return upgradeStatusResult.mapCatching { status ->
            Log.d(TAG, "getFirmwareUpgradeStatus: upgradeStatus=${status}")

            // Finished only when no upgrade is running, `success` is non-empty and `errors` is
            // null or empty. Any non-empty `errors` falls through to the next check instead.
            if (status.currentUpgrade == null && status.success?.isNotEmpty() == true && status.errors.isNullOrEmpty()) {
                return Result.success( Unit )
            }

            // With no errors, this branch is reached only when currentUpgrade is non-null, because
            // a null currentUpgrade with non-empty success already returned above. Trace: calls
            // with retryCount 0 to 59 each wait and recurse, and the call with retryCount 60 still
            // waits before failing. That makes at most 61 status requests and about 610 seconds of
            // waiting.
            if ((status.currentUpgrade != null || !status.success.isNullOrEmpty()) && status.errors.isNullOrEmpty()) {
                delay(10_000)
                return if (retryCount < 60) {
                    pollFirmwareUpdateStatus(systemId = systemId, retryCount = retryCount + 1)
                } else {
                    Result.failure( Exception() )
                }
            }

            // Any reported errors, or no running upgrade together with null or empty success, end
            // in a failure holding an Exception with no message.
            return Result.failure( Exception() )
        }
    }

    override suspend fun getCodeReminder(systemId: Int): Result<String?> {
        // getSystemConfiguration also calls this and treats its failure as a missing reminder.
        return configurationApiProvider.getCodeReminder(systemId = systemId)
    }

    companion object {
        /**
         * The tag is the class's simple name, "SystemRepositoryImpl", and every Log call in this
         * class uses it.
         */
        private val TAG = SystemRepositoryImpl::class.java.simpleName
    }
}
