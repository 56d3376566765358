/*
 * Exposes system-connection operations to the UI: loading a system's configuration, connecting
 * with a code, force-disconnecting, and reading or changing per-system PIN and biometric settings.
 * The three remote operations run on the IO dispatcher inside liveData builders that emit Loading
 * first, then one Success or Error. The settings calls pass straight through to the auth
 * repository and return whatever it returns.
 */
package com.britero.protectiondirecte.ui.systemconnection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.usecase.SystemNavigationUseCase
import kotlinx.coroutines.Dispatchers

class SystemConnectionViewModel(
    private val systemNavigationUseCase: SystemNavigationUseCase,
    private val authUserRepository: AuthUserRepository,
    private val systemRepository: SystemRepository
) : ViewModel() {
    fun getSystemConfiguration(
        systemId: Int,
        roleId: Int,
        vendor: String
    ): LiveData<PostDataResult<SystemConfigModel>> = liveData(Dispatchers.IO) {
        // Loading goes out before the call so observers can show progress; the block starts once
        // the LiveData gets an active observer, and each call here builds a new LiveData.
        emit(PostDataResult.Loading())
        systemNavigationUseCase.getSystemConfiguration(systemId, roleId, vendor)
            .onSuccess { emit(PostDataResult.Success(it)) }
            .onFailure { emit(PostDataResult.Error(it)) }
    }

    fun connectToSystem(
        systemConfig: SystemConfigModel,
        code: String
    ): LiveData<PostDataResult<HagerSystemModel>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        // The use case's success and failure map one-to-one onto Success and Error emissions.
        systemNavigationUseCase.connectToSystem(systemConfig, code)
            .onSuccess { emit(PostDataResult.Success(it)) }
            .onFailure { emit(PostDataResult.Error(it)) }
    }

    fun savePinCodeForSystem(systemId: Int, codePin: String) =
        authUserRepository.savePinCodeForSystem(systemId, codePin)

    fun getPinCodeForSystem(systemId: Int) = authUserRepository.getPinCodeForSystem(systemId)

    fun shouldRememberPinCodeForSystem(systemId: Int) =
        authUserRepository.shouldRememberPinCodeForSystem(systemId)

    /**
     * Calls a different repository method than shouldRememberPinCodeForSystem, so the two can
     * return different values for the same system.
     */
    fun shouldPreCheckRememberPinCodeForSystem(systemId: Int) =
        authUserRepository.getShouldRememberPinCodeForSystem(systemId)

    fun enableBiometricAuth(systemId: Int) =
        authUserRepository.enableBiometricAuth(systemId)

    fun disableBiometricAuth(systemId: Int) =
        authUserRepository.disableBiometricAuth(systemId)

    fun isBiometricAuthActive(systemId: Int) =
        authUserRepository.isBiometricAuthActive(systemId)

    fun disconnectSystem(systemId: Int): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        // A disconnect has no payload, so success is wrapped as Unit.
        systemRepository.forceDisconnectSystem(systemId)
            .onSuccess { emit(PostDataResult.Success(Unit)) }
            .onFailure { emit(PostDataResult.Error(it)) }
    }
}
