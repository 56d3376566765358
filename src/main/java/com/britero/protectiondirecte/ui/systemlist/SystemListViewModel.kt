/*
 * ViewModel that exposes the system list, user name fields and GPRS connection steps to the UI as
 * LiveData, with the work done on the IO dispatcher. The result-bearing methods emit Loading
 * first, then map a Kotlin Result from the use case or repository into Success or Error.
 * startGPRSPolling waits, fetches the system configuration, then hands the transmitter and system
 * ids to isSystemConnected, which rechecks the online status at fixed intervals. setGprsPhone and
 * activeGprsMode launch their calls without reporting results.
 */
package com.britero.protectiondirecte.ui.systemlist

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.britero.protectiondirecte.api.dto.InstallationIsConnectedInputDto
import com.britero.protectiondirecte.api.dto.SetGprsPhoneInputDto
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.SystemOfflineException
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.usecase.SystemNavigationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationServiceConfiguration

class SystemListViewModel(
    private val systemNavigationUseCase: SystemNavigationUseCase,
    private val authUserRepository: AuthUserRepository,
    private val systemRepository: SystemRepository
) : ViewModel() {
    /**
     * Each call builds a new LiveData, so the use case runs once for each returned instance once
     * it is observed.
     */
    fun getSystems(context: Context): LiveData<PostDataResult<List<SystemModel>>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        systemNavigationUseCase.getSystems(context).let { result ->
            result.onSuccess {
                emit(PostDataResult.Success(it))
            }

            result.onFailure {
                emit(PostDataResult.Error(it))
            }
        }
    }

    fun getUserFirstName(): LiveData<String> = liveData(Dispatchers.IO) {
        // An empty string stands in when no authenticated user exists, so observers never receive
        // null.
        emit(authUserRepository.getAuthUser()?.firstName ?: "")
    }

    fun getUserUsername(): LiveData<String> = liveData(Dispatchers.IO) {
        emit(authUserRepository.getAuthUser()?.username ?: "")
    }

    fun getNextScreen(system: SystemModel): LiveData<PostDataResult<Any>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        systemNavigationUseCase.getStepAutoConnect(system)
            .also { result ->
                result.onSuccess { emit(PostDataResult.Success(it)) }
                result.onFailure { emit(PostDataResult.Error(it)) }
            }
    }

    var gprsSystem: SystemModel? = null

    fun startGPRSPolling(system: SystemModel): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        // Fixed 30-second wait before the first configuration request.
        delay(30_000)
        systemRepository.getSystemConfiguration(system.systemId, system.userRoleId)
            .also { result ->
                if (result.isSuccess) {
                    val config = result.getOrThrow()

                    // With 9 attempts and a 10-second delay after each unconnected check, the
                    // worst case is 9 checks and about 90 seconds. Added to the initial wait, that
                    // is roughly two minutes plus request time.
                    isSystemConnected(config.transmitterId, config.id, 9)
                        .also { isConnected ->
                            if (isConnected.isSuccess) {
                                emit(PostDataResult.Success(Unit))
                            } else {
                                emit(PostDataResult.Error(SystemOfflineException()))
                            }
                        }
                } else {
                    // Falls back to SystemOfflineException when the failure carries no exception.
                    emit(PostDataResult.Error(result.exceptionOrNull() ?: SystemOfflineException()))
                }
            }
    }

    fun getAuthorizationServiceConfiguration(): AuthorizationServiceConfiguration =
        authUserRepository.getAuthorizationServiceConfiguration()

    // Polls the online status every 10 seconds until connected or out of remaining requests
    private suspend fun isSystemConnected(transmitterId: String, systemId: Int, remainingRequests: Int): Result<Unit> {
        // Base case: the request budget is spent without a connected status.
        if (remainingRequests <= 0) {
            return Result.failure(SystemOfflineException())
        }

        // Runs before every status check, not only the first.
        authUserRepository.deleteGprsMode(systemId)

        systemRepository.isSystemOnline(
            InstallationIsConnectedInputDto(transmitterId)
        ).also { result ->
            if (result.isFailure) {
                // A failed status request ends polling at once, without retrying.
                return Result.failure(result.exceptionOrNull() ?: Throwable())
            }

            if (result.getOrThrow().isConnected) {
                return Result.success(Unit)
            }
        }

        delay(10_000)

        // The recursion depth is bounded by remainingRequests, since each call decrements it.
        return isSystemConnected(transmitterId, systemId, remainingRequests - 1)
    }

    fun setGprsPhone(systemId: Int, gprsPhone: String) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and its result
        // is ignored.
        viewModelScope.launch(Dispatchers.IO) {
            systemRepository.setGprsPhone(systemId, SetGprsPhoneInputDto(gprsPhone))
        }
    }

    fun activeGprsMode(systemId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            authUserRepository.activeGprsMode(systemId)
        }
    }
}
