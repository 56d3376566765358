/*
 * Decides which video screen comes next for a system and records device access times per signed-in
 * user. Auto-connect needs both the remember flag and a stored PIN; if either is missing, the
 * result is VIDEO_CONNECTION with no payload.
 */
package com.britero.protectiondirecte.usecase.impl

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.VideoRepository
import com.britero.protectiondirecte.ui.login.NextScreenModel
import com.britero.protectiondirecte.ui.login.Screen
import com.britero.protectiondirecte.usecase.VideoUseCase

class VideoUseCaseImpl(
    private val videoRepository: VideoRepository,
    private val authUserRepository: AuthUserRepository,
) : VideoUseCase {
    override suspend fun getStepAutoConnect(systemId: Int): Result<Any> {
        if (!authUserRepository.getShouldRememberPinCodeForSystemVideo(systemId)) {
            return Result.success(NextScreenModel(Screen.VIDEO_CONNECTION, null))
        }
        val pinCode = authUserRepository.getPinCodeForSystemVideo(systemId) ?: return Result.success(NextScreenModel(Screen.VIDEO_CONNECTION, null))

        // A failed connection is returned as that failure; on success the repository's value
        // becomes the VIDEO_HOME payload.
        val result = videoRepository.connectToVideo(systemId, pinCode)

        return result.map { NextScreenModel(Screen.VIDEO_HOME, it) }
    }

    override suspend fun setLatestVideoDeviceAccessTimestamp(systemId: Int, uid: String) {
        // Without a diagralId the timestamp is dropped silently.
        val diagralId = authUserRepository.getAuthUser()?.diagralId ?: return
        videoRepository.setLatestVideoDeviceAccessTimestamp(diagralId, systemId, uid)
    }
}
