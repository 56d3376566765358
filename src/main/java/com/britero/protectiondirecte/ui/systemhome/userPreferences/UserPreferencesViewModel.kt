/*
 * Backs a per-system preferences screen by system id. It observes the stored system, renames it
 * and removes its notification devices, and reads or writes PIN-remembering and biometric settings
 * through the auth repository. The two network operations run on the IO dispatcher inside liveData
 * builders, which emit Loading and then Success or Error, and start only once the returned
 * LiveData is observed. Each call builds a fresh LiveData, so calling again sends the request
 * again.
 */
package com.britero.protectiondirecte.ui.systemhome.userPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData

import com.britero.protectiondirecte.api.dto.SetSystemNameInputDto
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.repository.SystemRepository

import kotlinx.coroutines.Dispatchers

class UserPreferencesViewModel(
    private val systemRepository: SystemRepository,
    private val notificationRepository: NotificationRepository,
    private val authUserRepository: AuthUserRepository
) : ViewModel() {
    /**
     * Converts the repository's Flow to LiveData, which collects only while observed; the emitted
     * value may be null.
     */
    fun getSystemById(systemId: Int): LiveData<SystemEntity?> {
        return systemRepository.getSystemById(systemId).asLiveData()
    }

    fun setSystemName(systemId: Int, systemName: String): LiveData<PostDataResult<Unit>> {
        // The block starts when the returned LiveData becomes active and runs on Dispatchers.IO;
        // the plain name is wrapped in the DTO the repository takes.
        return liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())
            val result = systemRepository.setSystemName(
                systemId,
                SetSystemNameInputDto(systemName)
            )
            result.onSuccess {
                emit(PostDataResult.Success(Unit))
            }.onFailure { e ->
                emit(PostDataResult.Error(e))
            }
        }
    }

    fun disableNotifications(systemId: Int): LiveData<PostDataResult<Unit>> {
        return liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())

            // Failure's exception is forwarded as Error rather than thrown, so the observer sees
            // it as a value.
            val result = notificationRepository.unregisterAllDevicesBySystem(systemId)
            result.onSuccess {
                emit(PostDataResult.Success(Unit))
            }.onFailure { e ->
                emit(PostDataResult.Error(e))
            }
        }
    }

    /**
     * These getters read synchronously on the caller's thread, unlike the LiveData methods above.
     */
    fun shouldCheckRememberVideoPinToggle(systemId: Int): Boolean {
        return authUserRepository.getShouldRememberPinCodeForSystemVideo(systemId)
    }

    fun shouldCheckRememberSystemPinToggle(systemId: Int): Boolean {
        return authUserRepository.getShouldRememberPinCodeForSystem(systemId)
    }

    /**
     * The nullable result is passed through unchanged, so callers must handle null themselves.
     */
    fun isBiometricAuthActive(systemId: Int): Boolean? {
        return authUserRepository.isBiometricAuthActive(systemId)
    }

    /**
     * These setters return nothing and report no outcome; whatever they change is up to the auth
     * repository.
     */
    fun shouldRememberPinCodeForSystem(systemId: Int) {
        authUserRepository.shouldRememberPinCodeForSystem(systemId)
    }

    fun shouldNotRememberPinCodeForSystem(systemId: Int) {
        authUserRepository.shouldNotRememberPinCodeForSystem(systemId)
    }

    fun shouldRememberPinCodeForSystemVideo(systemId: Int) {
        authUserRepository.shouldRememberPinCodeForSystemVideo(systemId)
    }

    fun shouldNotRememberPinCodeForSystemVideo(systemId: Int) {
        authUserRepository.shouldNotRememberPinCodeForSystemVideo(systemId)
    }

    fun enableBiometricAuth(systemId: Int) {
        authUserRepository.enableBiometricAuth(systemId)
    }

    fun disableBiometricAuth(systemId: Int) {
        authUserRepository.disableBiometricAuth(systemId)
    }
}
