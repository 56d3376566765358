/*
 * Declares the system contract: storing a system with its groups and rights, observing a stored
 * system, and network calls for code reminders, installer access, listing, refreshing and
 * configuring systems, checking whether an installation is online, connecting, switching and
 * reading state, firmware status and updates, disconnecting, and setting installer, name, GPRS
 * phone and mode. Every call besides createSystem and getSystemById reports its outcome through
 * Result, and logbook retrieval is split into a starting call and a fetch by location.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.api.dto.ConnectSystemInputDto
import com.britero.protectiondirecte.api.dto.FirmwareUpdateInputDto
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
import com.britero.protectiondirecte.db.entity.GroupEntity
import com.britero.protectiondirecte.db.entity.RightEntity
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.domain.HagerSystem
import com.britero.protectiondirecte.domain.HagerSystemConfig
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.InstallerAccess

import kotlinx.coroutines.flow.Flow

interface SystemRepository {
    /**
     * Returns nothing, unlike the other suspend calls here, so the caller gets no Result to
     * inspect.
     */
    suspend fun createSystem(
        systemEntity: SystemEntity,
        systemGroups: List<GroupEntity>,
        rights: List<RightEntity>,
    )

    fun getSystemById(systemId: Int): Flow<SystemEntity?>

    /**
     * Result<String?> lets a successful call still carry no code reminder.
     */
    suspend fun getCodeReminder(systemId: Int): Result<String?>

    suspend fun getInstallerAccess(systemId: Int): Result<String>

    suspend fun setInstallerAccess(
        systemId: Int,
        installerAccess: InstallerAccess,
    ): Result<Unit>

    suspend fun getSystems(): Result<List<HagerSystem>>

    suspend fun refreshSystem(systemId: Int): Result<ConfigurationApiModel>

    /**
     * Takes a roleId as well as the systemId.
     */
    suspend fun getSystemConfiguration(
        systemId: Int,
        roleId: Int,
    ): Result<HagerSystemConfig>

    suspend fun isSystemOnline(
        installationIsConnectedInputDto: InstallationIsConnectedInputDto,
    ): Result<InstallationConnectionStatusApiModel>

    /**
     * Takes a vendor string besides the systemId and input DTO, and returns the connection result
     * model on success.
     */
    suspend fun connectSystem(
        systemId: Int,
        vendor: String,
        connectSystemInput: ConnectSystemInputDto,
    ): Result<ConnectResultApiModel>

    /**
     * Sends a state command and returns the command response; getSystemState takes no command yet
     * returns the same model type.
     */
    suspend fun switchSystem(
        systemId: Int,
        stateCommandDto: StateCommandInputDto,
    ): Result<CommandResponseApiModel>

    suspend fun getSystemState(systemId: Int): Result<CommandResponseApiModel>

    suspend fun getFirmwareUpdateStatus(systemId: Int): Result<Unit>

    /**
     * Works from a systemId, while disconnectFromSystem below works from a ttmSessionId, the same
     * kind of id keepAlive in AuthUserRepository takes.
     */
    suspend fun forceDisconnectSystem(systemId: Int): Result<DisconnectSystemResponseApiModel>

    suspend fun disconnectFromSystem(ttmSessionId: String): Result<Unit>

    suspend fun setInstaller(
        systemId: Int,
        setInstallerInputDto: SetInstallerInputDto,
    ): Result<Unit>

    suspend fun setSystemName(
        systemId: Int,
        systemNameInputDto: SetSystemNameInputDto,
    ): Result<Unit>

    suspend fun setGprsPhone(
        systemId: Int,
        setGprsPhoneInputDto: SetGprsPhoneInputDto,
    ): Result<Unit>

    suspend fun setSystemMode(
        systemId: Int,
        command: String,
    ): Result<Unit>

    suspend fun updateFirmware(
        systemId: Int,
        firmwareUpdateInputDto: FirmwareUpdateInputDto,
    ): Result<Unit>

    /**
     * Returns a String on success, and getLogbookTransaction takes a location String rather than a
     * systemId.
     */
    suspend fun getLogbookStartTransaction(systemId: Int): Result<String>

    suspend fun getLogbookTransaction(location: String): Result<AsyncResponseLogbookApiModel>
}
