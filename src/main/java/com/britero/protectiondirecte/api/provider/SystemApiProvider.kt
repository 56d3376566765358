/*
 * Declares the suspending calls that read and control a single alarm system. Every method except
 * the logbook poll is keyed by an Int systemId, and the poll takes a location string instead. Each
 * method wraps its outcome in a Kotlin Result, so callers check success or failure on the returned
 * value. Calls that only change state return Result<Unit> and bring no data back, while reads
 * return typed models.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.dto.AutomatismCommandInputDto
import com.britero.protectiondirecte.api.dto.FirmwareUpdateInputDto
import com.britero.protectiondirecte.api.dto.SetGprsPhoneInputDto
import com.britero.protectiondirecte.api.dto.SetInstallerInputDto
import com.britero.protectiondirecte.api.dto.SetSystemNameInputDto
import com.britero.protectiondirecte.api.dto.StateCommandInputDto
import com.britero.protectiondirecte.api.model.AsyncResponseLogbookApiModel
import com.britero.protectiondirecte.api.model.AutomatismResponseApiModel
import com.britero.protectiondirecte.api.model.CommandResponseApiModel
import com.britero.protectiondirecte.api.model.ConfigurationApiModel
import com.britero.protectiondirecte.api.model.FirmwareUpdateResponseApiModel
import com.britero.protectiondirecte.api.model.UpgradeStatusApiModel
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.InstallerAccess

interface SystemApiProvider {
    /**
     * Unlike the setters, this returns the full ConfigurationApiModel rather than only success or
     * failure.
     */
    suspend fun refreshSystem(systemId: Int): Result<ConfigurationApiModel>

    /**
     * The command is a free-form String, and this signature does not restrict its values.
     */
    suspend fun setSystemMode(systemId: Int, command: String): Result<Unit>

    /**
     * The device is addressed by the pair of deviceType and deviceIndex, and the action to apply
     * is passed as a String.
     */
    suspend fun deviceActivation(systemId: Int, deviceType: Int, deviceIndex: Int, action: String): Result<Unit>

    /**
     * Both sendCommand and getSystemState yield CommandResponseApiModel, so a command reply and a
     * plain state read can be handled the same way.
     */
    suspend fun sendCommand(systemId: Int, stateCommand: StateCommandInputDto): Result<CommandResponseApiModel>

    suspend fun getAutomatisms(systemId: Int): Result<AutomatismResponseApiModel>

    suspend fun sendAutomatismCommand(
        systemId: Int,
        automatismId: String,
        automatismCommandInputDto: AutomatismCommandInputDto
    ): Result<Unit>

    suspend fun setSystemName(systemId: Int, systemNameInputDto: SetSystemNameInputDto): Result<Unit>

    suspend fun setGprsPhone(systemId: Int, setGprsPhoneInputDto: SetGprsPhoneInputDto): Result<Unit>

    suspend fun setInstaller(systemId: Int, installerInputDto: SetInstallerInputDto): Result<Unit>

    suspend fun updateFirmware(
        systemId: Int,
        firmwareUpdateInputDto: FirmwareUpdateInputDto
    ): Result<FirmwareUpdateResponseApiModel>

    /**
     * Firmware progress is read by systemId alone, separately from the response that
     * updateFirmware returns.
     */
    suspend fun getFirmwareUpdateStatus(systemId: Int): Result<UpgradeStatusApiModel>

    suspend fun getLogbookStartTransaction(systemId: Int): Result<String>

    suspend fun getSystemState(systemId: Int): Result<CommandResponseApiModel>

    /**
     * The access comes back as a raw String, while setInstallerAccess takes an InstallerAccess, so
     * the caller converts between the two forms.
     */
    suspend fun getInstallerAccess(systemId: Int): Result<String>

    /**
     * This is the only method here addressed by a location string rather than by a systemId.
     */
    suspend fun getLogbookTransaction(location: String): Result<AsyncResponseLogbookApiModel>

    suspend fun setInstallerAccess(systemId: Int, installerAccess: InstallerAccess): Result<Unit>
}
