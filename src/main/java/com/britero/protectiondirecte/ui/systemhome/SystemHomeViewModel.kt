/*
 * Backs the system home screen by holding the connected system as one mutable HagerSystemModel and
 * republishing that same object through a LiveData after each change. Commands change the model
 * optimistically and call the repository. They then either apply the server's state or restore the
 * previous one. initHagerSystem must run first, because it assigns the lateinit model that nearly
 * all other methods read; it then refreshes configuration, loads automatisms, scenarios and
 * favorites in parallel, and raises the readiness flags. The other methods expose repository and
 * use-case data as LiveData, mostly produced on Dispatchers.IO.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.britero.protectiondirecte.api.dto.StateCommandInputDto
import com.britero.protectiondirecte.domain.SystemCommand
import com.britero.protectiondirecte.domain.right.Universe
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.ApplicationRepository
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.repository.GroupRepository
import com.britero.protectiondirecte.repository.RightRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.FirmwareNotificationModel.CLASSIC
import com.britero.protectiondirecte.ui.systemhome.FirmwareNotificationModel.CRITICAL
import com.britero.protectiondirecte.ui.systemhome.FirmwareNotificationModel.EMPTY
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceModel
import com.britero.protectiondirecte.usecase.DeviceUseCase
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import com.britero.protectiondirecte.usecase.NotificationUseCase
import com.britero.protectiondirecte.usecase.SystemUseCase
import com.britero.protectiondirecte.utils.extension.zipTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SystemHomeViewModel(
    private val authUserRepository: AuthUserRepository,
    internal val systemRepository: SystemRepository,
    private val rightRepository: RightRepository,
    private val automatismRepository: AutomatismRepository,
    private val groupRepository: GroupRepository,
    private val systemUseCase: SystemUseCase,
    private val notificationUseCase: NotificationUseCase,
    private val deviceUseCase: DeviceUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val scenarioRepository: ScenarioRepository,
    private val applicationRepository: ApplicationRepository,
) : ViewModel() {

    /**
     * Assigned only through setHagerSystem, so reading it before initHagerSystem throws
     * UninitializedPropertyAccessException. The same instance is mutated in place and posted
     * again, so observers receive the same object each time.
     */
    internal lateinit var hagerSystemModel: HagerSystemModel
    /**
     * Only stored here and read back by isVideoFragmentConnected; this class does not act on it.
     */
    private var videoFragmentIsConnected = false

    private val hagerSystemModelLivedata: MutableLiveData<HagerSystemModel> = MutableLiveData()
    /**
     * True from the start of updateSystem until the switch call returns, whether it succeeds or
     * fails; it holds no value before the first command.
     */
    private val isSystemExecutingACommandLiveData = MutableLiveData<Boolean>()

    /**
     * These flags start false and only initHagerSystem sets them, always to true; nothing here
     * lowers them again.
     */
    private val isAutomatismsReady = MutableLiveData(false)
    private val isScenariosReady = MutableLiveData(false)
    private val isFavoritesReady = MutableLiveData(false)
    private val isSystemReady = MutableLiveData(false)

    val hagerSystem: LiveData<HagerSystemModel>
        get() = hagerSystemModelLivedata

    fun isSystemExecutingACommand(): LiveData<Boolean> = isSystemExecutingACommandLiveData

    fun getIsAutomatismsReady(): LiveData<Boolean> = isAutomatismsReady

    fun getIsScenariosReady(): LiveData<Boolean> = isScenariosReady

    fun getIsFavoritesReady(): LiveData<Boolean> = isFavoritesReady

    fun getIsSystemReady(): LiveData<Boolean> = isSystemReady

    /**
     * Each read of this property builds a new liveData block, so every access queries the
     * repository again; it emits null when getAuthUser returns null.
     */
    val userName: LiveData<String?>
        get() = liveData(Dispatchers.IO) {
            emit(authUserRepository.getAuthUser()?.firstName)
        }

    fun updateSystem(systemCommand: SystemCommand): LiveData<PostDataResult<SystemCommandResultModel>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())

        isSystemExecutingACommandLiveData.postValue(true)
        // The new state is written and posted before the network call so the UI shows the command
        // at once; previousState is kept for the rollback on failure.
        val previousState = hagerSystemModel.systemState
        hagerSystemModel.systemState = systemCommand.command
        postSystem()

        // Only GROUP commands send the ids of the currently active groups and of the groups to
        // make active, both taken from the model.
        val input = when (systemCommand) {
            SystemCommand.GROUP -> {
                StateCommandInputDto(
                    hagerSystemModel.ttmSessionId,
                    hagerSystemModel.systemId,
                    systemCommand.command,
                    currentGroup = hagerSystemModel.getActiveGroupsId(),
                    group = hagerSystemModel.getGroupsToBeActive(),
                )
            }
            else -> StateCommandInputDto(
                hagerSystemModel.ttmSessionId,
                hagerSystemModel.systemId,
                systemCommand.command
            )
        }

        // On success the server's state and group list replace the local ones, and a null group
        // name becomes an empty string.
        systemRepository.switchSystem(hagerSystemModel.systemId, input).onSuccess {
            hagerSystemModel.systemState = it.systemState
            hagerSystemModel.systemGroups = it.groups.map { group ->
                HagerSystemGroupModel(
                    groupIndex = group.id,
                    name = group.name ?: "",
                    isActive = group.isActive
                )
            }
            emit(
                PostDataResult.Success(
                    SystemCommandResultModel(
                        commandStatus = it.commandStatus,
                        defaults = it.defaults,
                        systemState = it.systemState,
                        openedIssueNumbers = it.openedIssueNumbers
                    )
                )
            )
            // The busy flag is cleared after success is emitted, but on failure it is cleared
            // before the error is emitted.
            isSystemExecutingACommandLiveData.postValue(false)
            postSystem()
        }.onFailure {
            isSystemExecutingACommandLiveData.postValue(false)
            emit(PostDataResult.Error(it))
            // Restores the state from before the command; the group list is left as it was.
            hagerSystemModel.systemState = previousState
            postSystem()
        }
    }

    fun getSystemState(pollingDelay: Long = 0): LiveData<PostDataResult<SystemCommandResultModel>> = liveData(Dispatchers.IO) {
        // Waits, then refreshes the state and the groups; the result is held back while on tempo.
        pollSystemState(this, pollingDelay)
    }

    /**
     * mapCatching chains the local unload onto the session disconnect, so an exception thrown by
     * unLoadSystemConfiguration is also emitted as Error instead of escaping the block.
     */
    fun disconnectSystem(): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        systemRepository.disconnectFromSystem(hagerSystemModel.ttmSessionId)
            .mapCatching { systemUseCase.unLoadSystemConfiguration() }
            .onSuccess { emit(PostDataResult.Success(Unit)) }
            .onFailure { emit(PostDataResult.Error(it)) }
    }

    fun shouldShowNotificationAuthorization(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        emit(notificationUseCase.shouldShowNotificationAuthorization(hagerSystemModel.systemId))
    }

    /**
     * The badge is shown when the devices report anomalies or a firmware notification exists; both
     * sources give false for secondary users.
     */
    fun hasBadgeOnMenuMore(systemId: Int): LiveData<Boolean> {
        val systemAnomaliesLiveData = hasSystemAnomalies(systemId)
        val systemNeedFirmwareUpdate = hasSystemUpdates(systemId)

        return systemAnomaliesLiveData.zipTo(
            systemNeedFirmwareUpdate
        ).map { (hasAnomalies, hasUpdates) -> hasAnomalies || hasUpdates }
    }

    /**
     * True when any category reports anomalies; an empty category list gives false.
     */
    private fun hasSystemAnomalies(systemId: Int): LiveData<Boolean> {
        return deviceUseCase.getDevicesBySystemId(systemId)
            .map { categories ->
                categories.any { it.hasAnomalies() } && !hagerSystemModel.isUserSecondary()
            }
    }

    private fun hasSystemUpdates(systemId: Int): LiveData<Boolean> {
        // True for CLASSIC or CRITICAL.
        return getFirmwareNotification(systemId).map { firmwareNotification ->
            firmwareNotification != EMPTY && !hagerSystemModel.isUserSecondary()
        }
    }

    /**
     * The prompt is marked as shown only after registration succeeds; a failure is only logged.
     */
    fun registerNotificationAuthorization() {
        viewModelScope.launch(Dispatchers.IO) {
            notificationUseCase.register(hagerSystemModel.systemId)
                .onSuccess {
                    Log.d(TAG, "notificationRepository.register success")
                    notificationUseCase.saveNotificationAuthorizationShown(hagerSystemModel.systemId)
                }.onFailure { throwable ->
                    Log.e(TAG, "notificationRepository.register error ${throwable.message}")
                }
        }
    }

    fun refreshSystem(): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())

        systemRepository.getSystemState(hagerSystemModel.systemId)
            .onSuccess { systemState ->
                hagerSystemModel.systemState = systemState.systemState
                // Local groups are matched by id against the server list. A group that is missing
                // from the response, or that matches more than one entry, becomes inactive because
                // singleOrNull returns null. Groups that exist only on the server are not added,
                // whereas updateSystem replaces the whole list.
                hagerSystemModel.systemGroups.forEach { group ->
                    group.isActive =
                        systemState.groups.singleOrNull { it.id == group.groupIndex }?.isActive ?: false
                }
                postSystem()
                // Success is emitted only after configuration and recordings also load; the state
                // already posted stays even if that load fails.
                systemUseCase.loadSystemConfigurationAndRecordings(hagerSystemModel.systemId)
                    .onSuccess { emit(PostDataResult.Success(Unit)) }
                    .onFailure { throwable -> emit(PostDataResult.Error(throwable)) }
            }
            .onFailure { throwable ->
                emit(PostDataResult.Error(throwable))
            }
    }

    fun saveNotificationAuthorizationIsShown() {
        viewModelScope.launch(Dispatchers.IO) {
            notificationUseCase.saveNotificationAuthorizationShown(hagerSystemModel.systemId)
        }
    }

    /**
     * The model applies the selection change and is republished; this method sends nothing to the
     * system.
     */
    fun onGroupClick(groupId: Int) {
        hagerSystemModel.onGroupClick(groupId)
        postSystem()
    }

    fun isGroupActivationAllowed(systemId: Int): LiveData<Boolean> =
        GroupActivationFlow(groupRepository.getSystemGroups(systemId))
        .asLiveData()

    fun isFavoritesGranted(systemId: Int): LiveData<Boolean> = favoriteUseCase
        .hasAccessToFavorites(systemId)
        .asLiveData()

    /**
     * Flattens the devices of all categories into one list, keeping category order.
     */
    fun getDevices(systemId: Int): LiveData<List<DeviceModel>> = deviceUseCase
        .getDevicesBySystemId(systemId)
        .map { categories -> categories.flatMap { it.getDevices() } }

    /**
     * Emits once both flows have emitted, then again on each later change. Example: a non-GPRS
     * system, a primary user and three updates with one critical gives CRITICAL; with no critical
     * update it gives CLASSIC. A GPRS system, no updates or a secondary user gives EMPTY. A null
     * system counts as not GPRS.
     */
    fun getFirmwareNotification(systemId: Int): LiveData<FirmwareNotificationModel> = combine(
        systemRepository.getSystemById(systemId),
        deviceUseCase.getFirmwares(systemId)
    ) { system, firmwares ->
        val allUpdates = firmwares.flatMap { it.getUpdates() }

        if (system?.isGPRS != true &&
            allUpdates.isNotEmpty() &&
            !hagerSystemModel.isUserSecondary()
        ) {
            if (allUpdates.any { it.critical }) CRITICAL else CLASSIC
        } else {
            EMPTY
        }
    }.asLiveData()

    fun initHagerSystem(hagerSystemModel: HagerSystemModel) {
        // The model is assigned and posted synchronously, before any coroutine below reads it.
        setHagerSystem(hagerSystemModel)
        viewModelScope.launch(Dispatchers.IO) {
            systemUseCase.refreshSystemConfiguration(hagerSystemModel.systemId)
                .onSuccess {
                    Log.d(TAG, "refreshSystemConfiguration: success")

                    // The three loads run concurrently. The automatism and scenario flags rise as
                    // each of those loads finishes, while the favorites flag waits for all three.
                    val automatismsDeferred = async {
                        automatismRepository.refreshAutomatisms(hagerSystemModel.systemId)
                        isAutomatismsReady.postValue(true)
                    }
                    val scenariosDeferred = async {
                        scenarioRepository.refreshScenarios(hagerSystemModel.systemId)
                        isScenariosReady.postValue(true)
                    }
                    val favoritesDeferred = async {
                        favoriteUseCase.loadFavorites(hagerSystemModel.systemId)
                    }
                    // If any load throws, awaitAll rethrows and the remaining steps, including the
                    // readiness flags below, do not run.
                    listOf(automatismsDeferred, scenariosDeferred, favoritesDeferred).awaitAll()

                    isFavoritesReady.postValue(true)
                    // isSystemReady rises only when this final load succeeds; a failure at any
                    // stage is logged and leaves it false.
                    systemUseCase.loadSystemConfigurationAndRecordings(hagerSystemModel.systemId)
                        .onSuccess {
                            Log.d(TAG, "loadSystemConfigurationAndRecordings: success")
                            isSystemReady.postValue(true)
                        }
                        .onFailure { throwable ->
                            Log.e(TAG, "loadSystemConfigurationAndRecordings: failure $throwable")
                        }
                }
                .onFailure { throwable ->
                    Log.e(TAG, "refreshSystemConfiguration: failure $throwable")
                }
        }

        // Launched independently of the configuration refresh, so it runs even when that refresh
        // fails.
        launchKeepAlive()
    }

    fun getVendorBySystemById(systemId: Int): LiveData<String?> = systemRepository
        .getSystemById(systemId)
        .map { system -> system?.vendor }
        .asLiveData()

    /**
     * Changes only the local model; no repository call is made here.
     */
    fun renameSystem(systemName: String) {
        hagerSystemModel.systemName = systemName
        postSystem()
    }

    private fun launchKeepAlive() {
        viewModelScope.launch(Dispatchers.IO) {
            // The result of keepAlive is not checked.
            authUserRepository.keepAlive(hagerSystemModel.ttmSessionId)
        }
    }

    private fun setHagerSystem(hagerSystemModel: HagerSystemModel) {
        this.hagerSystemModel = hagerSystemModel
        postSystem()
    }

    /**
     * postValue lets the callers on Dispatchers.IO publish safely; several posts made before the
     * main thread runs deliver only the last one.
     */
    internal fun postSystem() {
        hagerSystemModelLivedata.postValue(hagerSystemModel)
    }

    fun setVideoFragmentIsConnected(isConnected: Boolean) {
        videoFragmentIsConnected = isConnected
    }

    fun isVideoFragmentConnected(): Boolean = videoFragmentIsConnected

    fun hasAccessToAutomatismUniverse(systemId: Int) =
        rightRepository.hasAccessToUniverse(systemId, Universe.AUTOMATISM)
            .asLiveData()

    fun isFavoriteStateCommand(favoriteId: Int): LiveData<Boolean> = liveData(Dispatchers.IO) {
        emit(favoriteUseCase.isFavoriteStateCommand(favoriteId))
    }

    fun isTimeToRateApp() = applicationRepository.isTimeToRateApp()

    companion object {
        private const val TAG = "SystemHomeViewModel"
    }
}
