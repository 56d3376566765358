/*
 * Chooses the screen that follows login and, when it can, opens a session on a system without
 * asking the user. getNextStep loads the user's systems through getSystems and, when there is
 * exactly one, passes it to getStepAutoConnect. That method fetches the system's configuration,
 * asks whether its transmitter is online, reads the stored PIN preference and calls
 * connectToSystem. Each outcome is a Result: a success holds a NextScreenModel, and a failure
 * holds an exception type that tells the caller which case was hit. A successful connection is
 * returned as a HagerSystemModel and also saved locally as system, group and right entities built
 * from the same API answer.
 */
package com.britero.protectiondirecte.usecase.impl

import android.content.Context
import android.util.Log
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.api.dto.ConnectSystemInputDto
import com.britero.protectiondirecte.api.dto.InstallationIsConnectedInputDto
import com.britero.protectiondirecte.api.model.ConnectResultApiModel
import com.britero.protectiondirecte.db.entity.GroupEntity
import com.britero.protectiondirecte.db.entity.RightEntity
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.domain.HagerSystem
import com.britero.protectiondirecte.domain.right.Universe
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.infrastructure.exception.RestrictedSystemModeException
import com.britero.protectiondirecte.infrastructure.exception.SystemConnectionException
import com.britero.protectiondirecte.infrastructure.exception.SystemGPRSException
import com.britero.protectiondirecte.infrastructure.exception.SystemListException
import com.britero.protectiondirecte.infrastructure.exception.SystemModeInstallationException
import com.britero.protectiondirecte.infrastructure.exception.SystemModeTestException
import com.britero.protectiondirecte.infrastructure.exception.SystemOfflineException
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.login.NextScreenModel
import com.britero.protectiondirecte.ui.login.Screen
import com.britero.protectiondirecte.ui.systemconnection.SystemConfigModel
import com.britero.protectiondirecte.ui.systemhome.AlarmsRightsModel
import com.britero.protectiondirecte.ui.systemhome.GroupRightModel
import com.britero.protectiondirecte.ui.systemhome.HagerSystemGroupModel
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.HagerSystemRightsModel
import com.britero.protectiondirecte.ui.systemlist.SystemModel
import com.britero.protectiondirecte.usecase.SystemNavigationUseCase
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.delay

/**
 * Holds no state besides the two repositories, so every call asks them again and nothing is cached
 * here.
 */
class SystemNavigationUseCaseImpl(
    private val systemRepository: SystemRepository,
    private val authUserRepository: AuthUserRepository
) : SystemNavigationUseCase {
    override suspend fun getNextStep(context: Context): Result<Any> {
        // get systems and connect to system
        val systemsResult = getSystems(context)
        if (!systemsResult.isSuccess) {
            // Any error from loading the list is replaced by SystemListException, so the caller
            // does not get the original cause.
            if (systemsResult.exceptionOrNull() != null)
                return Result.failure(SystemListException())
            else
                return systemsResult
        }
        val systems = systemsResult.getOrThrow()

        // Exactly one system skips the list. Zero systems, like two or more, lead to SYSTEM_LIST
        // with that list, which may be empty.
        return if (systems.size == 1) {
            // if there is only one system -> should auto connect
            getStepAutoConnect(systems.first())
        } else {
            Result.success(NextScreenModel(Screen.SYSTEM_LIST, systems))
        }
    }

    /**
     * Success holds a NextScreenModel for SYSTEM_CONNECTION or SYSTEM_HOME. Failure holds an
     * exception for install mode, test mode, GPRS, offline or a connection error. A failed
     * configuration request is returned unchanged.
     */
    override suspend fun getStepAutoConnect(system: SystemModel): Result<Any> {
        val systemConfig = getSystemConfiguration(system.systemId, system.userRoleId, system.vendor)
        if (!systemConfig.isSuccess) {
            return systemConfig
        }
        val config = systemConfig.getOrThrow()

        // The online check is keyed by the transmitterId from the configuration just loaded, not
        // by systemId.
        val isOnlineResult = systemRepository.isSystemOnline(
            InstallationIsConnectedInputDto(transmitterId = config.transmitterId)
        )

        if (isOnlineResult.isSuccess) {
            val isOnline = isOnlineResult.getOrThrow()
            if (isOnline.isConnected) {
                // system is connected -> should auto-connect
                if (!authUserRepository.getShouldRememberPinCodeForSystem(config.systemId)) {
                    // user does not want to remember PIN for this system -> open system connection screen
                    return Result.success(NextScreenModel(Screen.SYSTEM_CONNECTION, config))
                }

                // The PIN is read only when remembering is enabled. A missing PIN leads to the
                // connection screen, just as disabled remembering does.
                val storedPin = authUserRepository.getPinCodeForSystem(config.systemId)
                if (storedPin != null) {
                    // user has stored PIN -> connect to system
                    val systemResult = connectToSystem(config, storedPin)
                    if (systemResult.isSuccess) {
                        val hagerSystemModel = systemResult.getOrThrow()

                        // handle install mode
                        if (hagerSystemModel.isModeInstall()) {
                            // Install mode is checked first, so test mode is only looked at when
                            // install mode does not match.
                            Log.d(
                                TAG,
                                "getStepAutoConnect: system ${system.systemId} '${system.systemName}' is on mode 'install'"
                            )
                            return Result.failure(SystemModeInstallationException())
                        }

                        if (hagerSystemModel.isModeTest()) {
                            Log.d(
                                TAG,
                                "getStepAutoConnect: system ${system.systemId} '${system.systemName}' is on mode 'test'"
                            )
                            // A primary user gets the whole model inside the test-mode failure.
                            // Any other user gets only the ttmSessionId, inside
                            // RestrictedSystemModeException.
                            return if (system.isUserPrimary()) {
                                Result.failure(SystemModeTestException(hagerSystemModel))
                            } else {
                                Result.failure(
                                    RestrictedSystemModeException(
                                        hagerSystemModel.ttmSessionId
                                    )
                                )
                            }
                        }

                        // Reached only when the connection succeeded and neither mode check
                        // matched. By this point connectToSystemDirect has already saved the
                        // session locally.
                        return Result.success(NextScreenModel(Screen.SYSTEM_HOME, hagerSystemModel))
                    } else {
                        val throwable = systemResult.exceptionOrNull()
                        // Connection errors are wrapped in SystemConnectionException together with
                        // the configuration and the original cause. This includes a sync-wait
                        // error that still fails after all retries.
                        return if (throwable != null)
                            Result.failure(SystemConnectionException(config, throwable))
                        else
                            return systemResult
                    }
                } else {
                    // user wants to remember PIN for this system but there is no stored PIN -> open system connection screen
                    return Result.success(NextScreenModel(Screen.SYSTEM_CONNECTION, config))
                }
            } else if (!isOnline.isConnected && system.hasGPRS()) {
                // system is offline but has GPRS phone
                Log.d(
                    TAG,
                    "getStepAutoConnect: system ${system.systemId} '${system.systemName}' has GPRS"
                )
                // hasGPRS comes from the list entry, while the phone number passed on comes from
                // the configuration.
                return Result.failure(SystemGPRSException(system, config.gprsPhone))
            } else if (!isOnline.isConnected && !system.hasGPRS()) {
                // system offline
                Log.d(
                    TAG,
                    "getStepAutoConnect: system ${system.systemId} '${system.systemName}' is offline"
                )
                return Result.failure(SystemOfflineException())
            }
        } else {
            // When the online check itself fails, the error is logged and sent to Crashlytics. The
            // caller then sees SystemOfflineException, the same as for a system that answered not
            // connected and has no GPRS.
            val throwable = isOnlineResult.exceptionOrNull()
            // unknown exception
            if (throwable != null) {
                Log.e(TAG, "getStepAutoConnect: isSystemOnline request failure: ${throwable.message}")
                Firebase.crashlytics.recordException(throwable)
                return Result.failure(SystemOfflineException())
            }
        }

        // Reached only if no branch above returned. The caller then gets the successful
        // configuration result, which holds a SystemConfigModel rather than a NextScreenModel.
        return systemConfig
    }

    /**
     * context is used only to resolve the localized role labels.
     */
    override suspend fun getSystems(context: Context): Result<List<SystemModel>> {
        Log.d(TAG, "getSystems()")
        val systemsResult = systemRepository.getSystems()
        if (!systemsResult.isSuccess) {
            // A repository failure is passed on with its own exception, unlike getNextStep, which
            // replaces it.
            return Result.failure(systemsResult.exceptionOrNull()!!)
        }
        val systems = systemsResult.getOrThrow()

        // Keeps only systems where the user is primary or secondary. They are sorted by role
        // descending, with ties sorted by name ascending. For example, (role 1, "B"), (role 2,
        // "C") and (role 1, "A") come out as C, A, B.
        val systemsFiltered = systems
            .filter { it.isUserPrimary || it.isUserSecondary }
            .sortedWith(
                compareBy<HagerSystem> { it.role }
                    .reversed()
                    .thenBy { it.name }
            )
            .map {
                // A system flagged both primary and secondary gets the primary label, because that
                // flag is tested first.
                SystemModel(
                    systemId = it.id,
                    systemName = it.name,
                    userRoleId = it.role,
                    userRole = if (it.isUserPrimary)
                        context.getString(R.string.system_list_primary_user)
                    else
                        context.getString(R.string.system_list_secondary_user),
                    vendor = it.vendor
                )
            }

        return Result.success(systemsFiltered)
    }

    /**
     * The repository is queried with systemId and roleId only. vendor is not sent and is copied
     * into the model unchanged from the argument.
     */
    override suspend fun getSystemConfiguration(
        systemId: Int,
        roleId: Int,
        vendor: String
    ): Result<SystemConfigModel> {
        Log.d(
            TAG,
            "getSystemConfiguration(systemId=$systemId, roleId=$roleId, vendor=$vendor)"
        )
        val systemConfigResult = systemRepository.getSystemConfiguration(systemId, roleId)
        if (systemConfigResult.isSuccess) {
            val systemConfig = systemConfigResult.getOrThrow()
            // Maps repository fields onto the UI model: id becomes systemId, name becomes
            // systemName, role becomes userRoleId and codePinReminder becomes codeReminder.
            return Result.success(
                SystemConfigModel(
                    systemId = systemConfig.id,
                    centralId = systemConfig.centralId,
                    systemName = systemConfig.name,
                    userRoleId = systemConfig.role,
                    transmitterId = systemConfig.transmitterId,
                    vendor = vendor,
                    gprsPhone = systemConfig.gprsPhone,
                    codeReminder = systemConfig.codePinReminder,
                )
            )
        } else {
            // A failure keeps the repository's own exception.
            return Result.failure(systemConfigResult.exceptionOrNull()!!)
        }
    }

    override suspend fun connectToSystem(
        systemConfig: SystemConfigModel,
        pinCode: String
    ): Result<HagerSystemModel> {
        // the connect call is retried while the API answers "WAIT FOR SYNCHRO"
        return connectToSystemTransaction(systemConfig, pinCode, 0)
    }

    /**
     * count is the retry depth. It starts at 0, and a retry happens only while count is at most 5.
     * That gives up to seven attempts with six pauses of 2000 ms, so about 12 s of waiting before
     * the last error is returned. Any other error is returned after the first failure, with no
     * pause.
     */
    private suspend fun connectToSystemTransaction(
        systemConfig: SystemConfigModel,
        pinCode: String,
        count: Int
    ): Result<HagerSystemModel> {
        val systemResult = connectToSystemDirect(systemConfig, pinCode)
        if (!systemResult.isSuccess) {
            val throwable = systemResult.exceptionOrNull()
            if (throwable != null) {
                Log.e(TAG, "connectToSystemTransaction: $throwable")
                if (isWaitForSynchroError(throwable) && count <= 5) {
                    delay(2000)
                    return connectToSystemTransaction(systemConfig, pinCode, count + 1)
                } else {
                    return Result.failure(throwable)
                }
            }
        }
        // On success the first attempt's result is returned directly.
        return systemResult
    }

    private fun isWaitForSynchroError(throwable: Throwable): Boolean {
        // Detection is a substring match on errorDetails and applies only to ApiException. Any
        // other throwable is never retried.
        return throwable is ApiException && throwable.errorDetails.contains("WAIT FOR SYNCHRO")
    }

    /**
     * Makes one connect call and nothing else remote. It then builds the returned model and the
     * local entities from the same answer and saves them before reporting success. A connect
     * failure is returned at once, and nothing is saved.
     */
    private suspend fun connectToSystemDirect(
        systemConfig: SystemConfigModel,
        pinCode: String
    ): Result<HagerSystemModel> {
        val data = ConnectSystemInputDto(pinCode)
        val connectResult =
            systemRepository.connectSystem(systemConfig.systemId, systemConfig.vendor, data)
        if (!connectResult.isSuccess) {
            return Result.failure(connectResult.exceptionOrNull()!!)
        }
        val connectSystemResult = connectResult.getOrThrow()
        // The connect result is logged here in full, so everything in it reaches the debug log.
        Log.d(TAG, "connectResult: $connectSystemResult")

        // The GPRS flag comes from local user settings, not from the connect answer. The same
        // value goes into both the model and the stored entity.
        val isGprs = authUserRepository.isGprsModeActive(systemConfig.systemId)

        // create hager system
        val hagerSystemModel = createHagerSystemModel(
            systemConfig = systemConfig,
            connectResult = connectSystemResult,
            isGPRS = isGprs
        )

        // create hager system entity
        val localHagerSystem = SystemEntity(
            id = systemConfig.systemId,
            name = systemConfig.systemName,
            ttmSessionId = connectSystemResult.ttmSessionId,
            isGPRS = isGprs,
            vendor = systemConfig.vendor,
        )

        // create group entities
        val localGroups =
            connectSystemResult.groupList?.map {
                // isAuthorized is true only when exactly one group right has this index and it is
                // active. No match, or several with the same index, makes singleOrNull return
                // null, so the value falls back to false.
                GroupEntity(
                    systemId = systemConfig.systemId,
                    index = it.index,
                    name = it.name.orEmpty(),
                    isActive = it.active,
                    isAuthorized = connectSystemResult.userRightsConfiguration?.alarms?.groupRights?.singleOrNull { group -> group.index == it.index }?.active
                        ?: false
                )
            }.orEmpty()

        // create right entities
        val localRights = listOf(
            RightEntity(
                systemId = systemConfig.systemId,
                universe = Universe.ALARM,
                isAuthorized = connectSystemResult.userRightsConfiguration?.alarms?.active ?: false
            ),

            RightEntity(
                systemId = systemConfig.systemId,
                universe = Universe.AUTOMATISM,
                isAuthorized = connectSystemResult.userRightsConfiguration?.automatism?.active ?: false
            ),

            RightEntity(
                systemId = systemConfig.systemId,
                universe = Universe.SCENARIO,
                isAuthorized = connectSystemResult.userRightsConfiguration?.scenarios?.active ?: false
            ),

            RightEntity(
                systemId = systemConfig.systemId,
                universe = Universe.VIDEO,
                isAuthorized = connectSystemResult.userRightsConfiguration?.videos?.active ?: false
            )
        )

        // Saving happens before success is returned, so callers find the system stored once they
        // see success. Four right entries, one per universe, are written every time, with false
        // wherever the answer has no such section. A missing group list writes no groups.
        systemRepository.createSystem(
            systemEntity = localHagerSystem,
            systemGroups = localGroups,
            rights = localRights
        )

        // The model built from the connect answer is returned, not anything read back from
        // storage.
        return Result.success(hagerSystemModel)
    }

    /**
     * Maps without any I/O. Group rights here keep every entry of the answer as-is, duplicates
     * included. This differs from the group entities, whose isAuthorized depends on exactly one
     * matching index.
     */
    private fun createHagerSystemModel(
        systemConfig: SystemConfigModel,
        connectResult: ConnectResultApiModel,
        isGPRS: Boolean
    ): HagerSystemModel {
        // A missing systemState becomes an empty string, a missing group list or group-rights list
        // becomes an empty list, and every missing right defaults to false.
        return HagerSystemModel(
            centralId = systemConfig.centralId,
            systemId = systemConfig.systemId,
            userRoleId = systemConfig.userRoleId,
            transmitterId = systemConfig.transmitterId,
            ttmSessionId = connectResult.ttmSessionId,
            systemName = systemConfig.systemName,
            systemState = connectResult.systemState.orEmpty(),
            vendor = systemConfig.vendor,
            isGprs = isGPRS,
            systemGroups = connectResult.groupList?.map {
                HagerSystemGroupModel(
                    groupIndex = it.index,
                    name = it.name.orEmpty(),
                    isActive = it.active,
                )
            }.orEmpty(),
            rights = HagerSystemRightsModel(
                alarms = AlarmsRightsModel(
                    groupRights = connectResult.userRightsConfiguration?.alarms?.groupRights?.map {
                        GroupRightModel(
                            index = it.index,
                            isAuthorized = it.active
                        )
                    }.orEmpty(),
                    isAuthorized = connectResult.userRightsConfiguration?.alarms?.active
                        ?: false
                ),
                automatism = connectResult.userRightsConfiguration?.automatism?.active
                    ?: false,
                scenarios = connectResult.userRightsConfiguration?.scenarios?.active
                    ?: false,
                videos = connectResult.userRightsConfiguration?.videos?.active ?: false,
            )
        )
    }

    companion object {
        /**
         * The class's simple name, used as the tag for every Log call in this class.
         */
        private val TAG = SystemNavigationUseCaseImpl::class.java.simpleName
    }
}
