/*
 * Backs the video connection screen by turning repository calls into observable results and by
 * passing PIN and biometric preferences through to the user repository, keyed by system id.
 * connectToVideoScreen and getVideoPinCodeReminder each run their repository call on the IO
 * dispatcher inside a liveData builder, so the work starts when the returned LiveData gains an
 * active observer. The remaining methods are direct synchronous delegations with no state held
 * here.
 */
package com.britero.protectiondirecte.ui.systemhome.video.connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.VideoRepository
import kotlinx.coroutines.Dispatchers

class VideoConnectionViewModel(
    private val videoRepository: VideoRepository,
    private val authUserRepository: AuthUserRepository,
) : ViewModel() {
    fun connectToVideoScreen(
        systemId: Int,
        codePin: String,
    ): LiveData<PostDataResult<Unit>> =
        liveData(Dispatchers.IO) {
            // Loading goes out before the repository call so observers can show progress while the
            // connection attempt runs.
            emit(PostDataResult.Loading())
            // A result is either a success or carries an exception, so exactly one of the two
            // emits below follows Loading.
            videoRepository.connectToVideo(systemId, codePin).apply {
                if (isSuccess) {
                    emit(PostDataResult.Success(Unit))
                }
                exceptionOrNull()?.let { error ->
                    emit(PostDataResult.Error(error))
                }
            }
        }

    fun savePinCodeForVideo(
        systemId: Int,
        codePin: String,
    ) = authUserRepository.savePinCodeForSystemVideo(systemId, codePin)

    fun getPinCodeForVideo(systemId: Int): String? = authUserRepository.getPinCodeForSystemVideo(systemId)

    fun shouldRememberPinCodeForSystemVideo(systemId: Int) = authUserRepository.shouldRememberPinCodeForSystemVideo(systemId)

    fun shouldPreCheckRememberPinCodeForSystemVideo(systemId: Int) =
        authUserRepository.getShouldRememberPinCodeForSystemVideo(systemId)

    fun enableBiometricAuth(systemId: Int) = authUserRepository.enableBiometricAuth(systemId)

    fun disableBiometricAuth(systemId: Int) = authUserRepository.disableBiometricAuth(systemId)

    fun isBiometricAuthActive(systemId: Int) = authUserRepository.isBiometricAuthActive(systemId)

    fun getVideoPinCodeReminder(systemId: Int) =
        liveData(Dispatchers.IO) {
            videoRepository.getVideoCodeReminder(systemId).apply {
                if (isSuccess) {
                    emit(getOrThrow())
                }
                // A failure emits null instead of nothing, so observers always receive a value and
                // treat null as no reminder.
                if (exceptionOrNull() != null) {
                    emit(null)
                }
            }
        }
}
