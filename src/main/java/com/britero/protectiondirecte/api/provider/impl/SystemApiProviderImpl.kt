/*
 * Exposes one system's remote operations (state, commands, configuration, installer settings,
 * logbook, automatisms and firmware) as suspend calls that each return a Kotlin Result. Almost
 * every method forwards its arguments to topazeApi or topazeApiLongTimeout, both inherited from
 * CoreApiProvider. That call is wrapped in getApiResult or getApiResponseResult, which turn it
 * into a Result. getLogbookStartTransaction and getInstallerAccess build their Result by hand
 * instead, because they read a response header or a nullable body. getLogbookStartTransaction
 * returns a location string, and getLogbookTransaction takes a location string as its argument.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import android.util.Log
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
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.InstallerAccess
import retrofit2.HttpException

class SystemApiProviderImpl(context: Context)
    : CoreApiProvider(context), SystemApiProvider {

    override suspend fun getSystemState(systemId: Int): Result<CommandResponseApiModel> =
        getApiResult { topazeApi.getSystemState(
            systemId = systemId
        )}

    /**
     * refreshSystem goes through topazeApiLongTimeout, not topazeApi. So do setSystemMode,
     * setInstaller and updateFirmware; moving a call between the two clients changes which
     * configured client sends it.
     */
    override suspend fun refreshSystem(systemId: Int): Result<ConfigurationApiModel> =
        getApiResult { topazeApiLongTimeout.refreshSystem(
            systemId = systemId
        ) }

    override suspend fun sendCommand(systemId: Int, stateCommand: StateCommandInputDto): Result<CommandResponseApiModel> =
        getApiResult { topazeApi.sendCommand(
            systemId = systemId,
            stateCommand = stateCommand
        ) }

    override suspend fun deviceActivation(
        systemId: Int,
        deviceType: Int,
        deviceIndex: Int,
        action: String
    ): Result<Unit> =
        getApiResult { topazeApi.productActivation(
            systemId = systemId,
            deviceType = deviceType,
            deviceIndex = deviceIndex,
            action = action
        ) }

    override suspend fun setSystemMode(systemId: Int, command: String): Result<Unit> =
        getApiResult { topazeApiLongTimeout.setSystemMode(
            systemId = systemId,
            command = command
        ) }

    /**
     * setSystemName goes through getApiResponseResult, as do setGprsPhone and
     * sendAutomatismCommand. The other Unit-returning calls (deviceActivation, setSystemMode,
     * setInstaller, setInstallerAccess) go through getApiResult.
     */
    override suspend fun setSystemName(
        systemId: Int,
        systemNameInputDto: SetSystemNameInputDto
    ): Result<Unit> =
        getApiResponseResult { topazeApi.setSystemName(
            systemId = systemId,
            setSystemNameInputDto = systemNameInputDto
        ) }

    override suspend fun setInstaller(
        systemId: Int,
        installerInputDto: SetInstallerInputDto
    ): Result<Unit> =
        getApiResult { topazeApiLongTimeout.setInstaller(
            systemId = systemId,
            setInstallerInputDto = installerInputDto
        ) }

    override suspend fun setGprsPhone(
        systemId: Int,
        setGprsPhoneInputDto: SetGprsPhoneInputDto
    ): Result<Unit> =
        getApiResponseResult { topazeApi.setGprsPhone(
            systemId = systemId,
            setGprsPhoneInputDto = setGprsPhoneInputDto
        ) }

    override suspend fun getLogbookStartTransaction(systemId: Int): Result<String> =
        try {
            topazeApi.getLogbookStartTransaction(
                systemId = systemId
            ).run {
                // If the response has no Location header, the !! throws a NullPointerException.
                // The generic catch below turns that into a failed Result, so the method returns a
                // failure rather than crashing the caller.
                Result.success(headers()["Location"]!!.toLocation())
            }
        } catch (e: HttpException) {
            Log.e(TAG, "logbookTransaction: HttpException $e")
            // HttpException must be caught before the broader Exception clause so that it is
            // converted by getApiException. If the clauses were swapped, it would be returned
            // unconverted.
            Result.failure(getApiException(e))
        } catch (e: Exception) {
            Log.e(TAG, "logbookTransaction: Exception $e")
            // Any other exception, including network errors and the missing-header case above, is
            // returned as the failure unchanged.
            Result.failure(e)
        }

    override suspend fun getLogbookTransaction(location: String): Result<AsyncResponseLogbookApiModel> =
        getApiResult { topazeApi.getLogbookTransaction(location) }

    override suspend fun getInstallerAccess(systemId: Int): Result<String> =
        try {
            // A null response body becomes an empty string through orEmpty, so a bodiless reply is
            // a success carrying "" rather than a failure.
            Result.success(topazeApi.getInstallerAccess(
                systemId = systemId
            ).body().orEmpty())
        } catch (e: HttpException) {
            Log.e(TAG, "logbookTransaction: HttpException $e")
            // Errors follow the same split as in getLogbookStartTransaction: HTTP errors go
            // through getApiException, and everything else is passed through as is.
            Result.failure(getApiException(e))
        } catch (e: Exception) {
            Log.e(TAG, "logbookTransaction: Exception $e")
            Result.failure(e)
        }

    override suspend fun setInstallerAccess(
        systemId: Int,
        installerAccess: InstallerAccess
    ): Result<Unit> =
        getApiResult { topazeApi.setInstallerAccess(
            systemId = systemId,
            installerAccess = installerAccess
        ) }

    override suspend fun getAutomatisms(systemId: Int): Result<AutomatismResponseApiModel> =
        getApiResult {
            topazeApi.getAutomatisms(
                systemId = systemId
            )
        }

    override suspend fun sendAutomatismCommand(
        systemId: Int,
        automatismId: String,
        automatismCommandInputDto: AutomatismCommandInputDto
    ): Result<Unit> =
        getApiResponseResult { topazeApi.sendAutomatismCommand(systemId, automatismId, automatismCommandInputDto) }

    override suspend fun updateFirmware(systemId: Int, firmwareUpdateInputDto: FirmwareUpdateInputDto): Result<FirmwareUpdateResponseApiModel> =
        getApiResult { topazeApiLongTimeout.updateFirmware(
            systemId = systemId,
            firmwareUpdateInputDto = firmwareUpdateInputDto
        ) }

    override suspend fun getFirmwareUpdateStatus(systemId: Int): Result<UpgradeStatusApiModel> =
        getApiResult {
            topazeApi.getUpdateFirmwareStatus(
            systemId = systemId
        ) }

    companion object {
        /**
         * The log tag resolves to the class's simple name, "SystemApiProviderImpl", and is shared
         * by both hand-written error paths.
         */
        private val TAG: String = SystemApiProviderImpl::class.java.simpleName
    }
}
