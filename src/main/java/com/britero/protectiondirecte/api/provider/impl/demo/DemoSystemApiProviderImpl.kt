/*
 * Serves the system API from in-memory demo data held by DemoProvider instead of a remote service.
 * Reads build API models from demoProvider.demoData. sendCommand, deviceActivation and
 * sendAutomatismCommand change that shared state, either through DemoProvider update methods or by
 * assigning fields directly, so later reads return the changed values. Several calls suspend for
 * one second before returning. Setters with no demo effect return success without touching any
 * state.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import android.util.Log
import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.dto.AutomatismCommandInputDto
import com.britero.protectiondirecte.api.dto.FirmwareUpdateInputDto
import com.britero.protectiondirecte.api.dto.SetGprsPhoneInputDto
import com.britero.protectiondirecte.api.dto.SetInstallerInputDto
import com.britero.protectiondirecte.api.dto.SetSystemNameInputDto
import com.britero.protectiondirecte.api.dto.StateCommandInputDto
import com.britero.protectiondirecte.api.model.AsyncResponseLogbookApiModel
import com.britero.protectiondirecte.api.model.AutomatismApiModel
import com.britero.protectiondirecte.api.model.AutomatismCategoryApiModel
import com.britero.protectiondirecte.api.model.AutomatismCommandApiModel
import com.britero.protectiondirecte.api.model.AutomatismModeApiModel
import com.britero.protectiondirecte.api.model.AutomatismResponseApiModel
import com.britero.protectiondirecte.api.model.AutomatismStateApiModel
import com.britero.protectiondirecte.api.model.AutomatismStateTypeApiModel
import com.britero.protectiondirecte.api.model.CommandResponseApiModel
import com.britero.protectiondirecte.api.model.ConfigurationApiModel
import com.britero.protectiondirecte.api.model.FirmwareUpdateResponseApiModel
import com.britero.protectiondirecte.api.model.SystemGroupApiModel
import com.britero.protectiondirecte.api.model.UpgradeStatusApiModel
import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.helper.DemoSystemHelper
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.InstallerAccess
import kotlinx.coroutines.delay

class DemoSystemApiProviderImpl(private val demoProvider: DemoProvider) : SystemApiProvider {
    companion object {
        private val TAG = DemoSystemApiProviderImpl::class.java.simpleName
    }

    override suspend fun getSystemState(systemId: Int): Result<CommandResponseApiModel> {
        // singleOrNull yields null both when no system has this id and when several do, so either
        // case takes the failure branch.
        val system = demoProvider.demoData.systems.singleOrNull { it.systemId == systemId }
        if (system != null) {
            // Fixed status strings are returned; each group's active flag is copied unchanged from
            // the demo data, and the system state comes from the stored system.
            return Result.success(
                CommandResponseApiModel(
                    commandStatus = "CMD_OK",
                    defaults = "000000",
                    groups = demoProvider.demoData.groups.map { group -> SystemGroupApiModel(group.id, group.groupName, group.isActive) },
                    message = "",
                    systemState = system.status,
                    openedIssueNumbers = listOf()
                )
            )
        } else {
            return Result.failure(Exception("unable to find demo system with the id $systemId"))
        }
    }

    override suspend fun refreshSystem(systemId: Int): Result<ConfigurationApiModel> {
        // systemId is ignored: every call succeeds with a configuration built from the same demo
        // data.
        return Result.success(DemoSystemHelper.getConfigurationApiModel(demoProvider.demoData))

    }

    override suspend fun sendCommand(
        systemId: Int,
        stateCommand: StateCommandInputDto
    ): Result<CommandResponseApiModel> {
        Log.d(TAG, "sendCommand: stateCommand=$stateCommand")
        // Suspends for one second before any lookup or state change happens.
        delay(1000)

        val system = demoProvider.demoData.systems.singleOrNull { it.systemId == systemId }

        // The preset states ignore the command's own list. For example, ON takes
        // demoProvider.stateOnGroups even if stateCommand.group is [1]. Any other value, such as
        // "group" or "off", uses stateCommand.group as sent.
        val stateOnGroups: List<Int> = when (stateCommand.systemState) {
            HagerSystemModel.SystemState.ON.apiValue -> demoProvider.stateOnGroups
            HagerSystemModel.SystemState.ON_PRESENCE.apiValue -> demoProvider.statePresenceGroups
            HagerSystemModel.SystemState.ON_PARTIAL_1.apiValue -> demoProvider.statePartial1Groups
            HagerSystemModel.SystemState.ON_PARTIAL_2.apiValue -> demoProvider.statePartial2Groups
            else -> stateCommand.group
        }

        // This runs after stateOnGroups is chosen, so the group list comes from the original state
        // while the response and stored state use the rewritten one. The rewrite also happens when
        // the system lookup below fails.
        checkSystemStateOnGroupActivation(stateCommand)

        if (system != null) {
            // Each demo group is reported active only if its id appears in stateOnGroups.
            val response =
                CommandResponseApiModel(
                    commandStatus = "CMD_OK",
                    defaults = "000000",
                    groups = demoProvider.demoData.groups.map { group -> SystemGroupApiModel(group.id, group.groupName, stateOnGroups.contains(group.id)) },
                    message = "",
                    systemState = stateCommand.systemState,
                    openedIssueNumbers = listOf()
                )

            //Update demo provider
            demoProvider.updateSystemState(systemId, stateCommand.systemState)
            // Storing both the state and the active groups lets later getSystemState calls show
            // the result of this command.
            demoProvider.updateActiveGroups(stateOnGroups)

            return Result.success(response)
        } else {
            return Result.failure(Exception("unable to find demo system with the id $systemId"))
        }
    }

    //Changes the command if group off or on associated with system state off or on
    private fun checkSystemStateOnGroupActivation(stateCommand: StateCommandInputDto) {
        // Sorting both sides makes the comparison ignore order. Groups [3,1,2] and a command with
        // [2,3,1] both become [1,2,3], which counts as "all groups". A list with a repeated id,
        // such as [1,1,2], never matches.
        val allGroupsSorted = demoProvider.demoData.groups.map { it.id }.sorted()

        if (stateCommand.systemState == "group") {
            // Choosing no groups in "group" mode is stored and reported as "off".
            if (stateCommand.group.isEmpty())
                stateCommand.systemState = "off"
            // If the demo has no groups, an empty command list also equals the empty
            // allGroupsSorted list, so "on" overrides the "off" set just above.
            if (stateCommand.group.sorted() == allGroupsSorted)
                stateCommand.systemState = "on"
        }
    }

    override suspend fun deviceActivation(
        systemId: Int,
        deviceType: Int,
        deviceIndex: Int,
        action: String
    ): Result<Unit> {
        // Each device type number selects one product list. Any other value changes nothing and
        // still returns success after the delay.
        when (deviceType) {
            2 -> {
                // single throws when no entry or several entries have this index. That exception
                // leaves this suspend function instead of being returned as a Result.failure.
                val sensor = demoProvider.demoData.products.sensors.single { it.index == deviceIndex }
                // The second lookup finds the same element as the first, so the net effect is
                // flipping its inhibited flag.
                sensor.inhibited = !demoProvider.demoData.products.sensors.single { it.index == deviceIndex }.inhibited
            }

            3 -> {
                val command = demoProvider.demoData.products.commands.single { it.index == deviceIndex }
                command.inhibited = !demoProvider.demoData.products.commands.single { it.index == deviceIndex }.inhibited
            }

            4 -> {
                val siren = demoProvider.demoData.products.sirens.single { it.index == deviceIndex }
                siren.inhibited = !demoProvider.demoData.products.sirens.single { it.index == deviceIndex }.inhibited
            }

            5 -> {
                val transmitter = demoProvider.demoData.products.transmitters.single { it.index == deviceIndex }
                transmitter.inhibited = !demoProvider.demoData.products.transmitters.single { it.index == deviceIndex }.inhibited
            }

            7 -> {
                val transceiver = demoProvider.demoData.products.transceivers.single { it.index == deviceIndex }
                transceiver.inhibited = !demoProvider.demoData.products.transceivers.single { it.index == deviceIndex }.inhibited
            }
        }

        // The delay comes after the change, so the new value is already visible to other readers
        // while this call is still suspended.
        delay(1000)

        return Result.success(Unit)
    }

    override suspend fun setSystemMode(systemId: Int, command: String): Result<Unit> {
        // Like the setters below, this returns success without storing anything, so reads never
        // reflect the value sent.
        return Result.success(Unit)
    }

    override suspend fun setSystemName(
        systemId: Int,
        systemNameInputDto: SetSystemNameInputDto
    ): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun setInstaller(
        systemId: Int,
        installerInputDto: SetInstallerInputDto
    ): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun setGprsPhone(
        systemId: Int,
        setGprsPhoneInputDto: SetGprsPhoneInputDto
    ): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun getLogbookStartTransaction(systemId: Int): Result<String> {
        // getLogbookTransaction ignores the location it receives, so this empty value is never
        // read.
        return Result.success("")
    }

    override suspend fun getLogbookTransaction(location: String): Result<AsyncResponseLogbookApiModel> {
        delay(1000)
        // Every poll returns the full demo logbook after a one-second delay.
        return Result.success(DemoSystemHelper.getAsyncResponseLogbookApiModel(demoProvider.demoData.logbook))
    }

    override suspend fun getInstallerAccess(systemId: Int): Result<String> {
        return Result.success("")
    }

    override suspend fun setInstallerAccess(
        systemId: Int,
        installerAccess: InstallerAccess
    ): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun getAutomatisms(systemId: Int): Result<AutomatismResponseApiModel> {
        // valueOf throws IllegalArgumentException when a demo category, command or state string
        // does not match an enum name exactly. The mode mapping uses singleOrNull instead, so an
        // unknown mode becomes null rather than an error.
        return Result.success(AutomatismResponseApiModel(demoProvider.demoData.automatisms.map {
            AutomatismApiModel(
                it.id,
                AutomatismCategoryApiModel.valueOf(it.category),
                it.availableCommands.map { AutomatismCommandApiModel.valueOf(it) },
                it.label,
                it.icon,
                it.isCustomIconAllowed,
                it.state?.let { AutomatismStateApiModel(AutomatismStateTypeApiModel.valueOf(it.stateType), it.position) },
                it.mode?.let { mode -> AutomatismModeApiModel.entries.singleOrNull { it.value == mode } }
            )
        }).also {
            // The delay runs inside also, after the model is built and before the Result is
            // returned.
            delay(1000)
        })
    }

    override suspend fun sendAutomatismCommand(
        systemId: Int,
        automatismId: String,
        automatismCommandInputDto: AutomatismCommandInputDto
    ): Result<Unit> {
        delay(1000)
        // Type and position are handed to DemoProvider, so the next getAutomatisms call reflects
        // the command.
        demoProvider.updateAutomatism(automatismId, automatismCommandInputDto.type, automatismCommandInputDto.position)
        return Result.success(Unit)
    }

    override suspend fun updateFirmware(
        systemId: Int,
        firmwareUpdateInputDto: FirmwareUpdateInputDto
    ): Result<FirmwareUpdateResponseApiModel> {
        // No update is started; every call succeeds with a default response model.
        return Result.success(
            FirmwareUpdateResponseApiModel()
        )
    }

    override suspend fun getFirmwareUpdateStatus(systemId: Int): Result<UpgradeStatusApiModel> {
        // No upgrade running, no errors and a non-empty success map: the demo update is reported
        // as finished at the first poll.
        return Result.success(
            UpgradeStatusApiModel(success = mapOf("demo" to "OK"))
        )
    }
}
