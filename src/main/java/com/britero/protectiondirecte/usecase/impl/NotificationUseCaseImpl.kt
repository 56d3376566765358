/*
 * Wraps a notification repository so that whether the authorization prompt has been shown is keyed
 * by the signed-in user's diagralId together with the system id. Registration goes straight to the
 * repository by system id alone.
 */
package com.britero.protectiondirecte.usecase.impl

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.usecase.NotificationUseCase

class NotificationUseCaseImpl(
    private val notificationRepository: NotificationRepository,
    private val authUserRepository: AuthUserRepository,
) : NotificationUseCase {
    override suspend fun shouldShowNotificationAuthorization(systemId: Int): Boolean {
        // When no auth user or diagralId is found, the prompt is reported as due, so it is still
        // shown.
        val diagralId = authUserRepository.getAuthUser()?.diagralId ?: return true
        return notificationRepository.shouldShowNotificationAuthorization(diagralId, systemId)
    }

    override suspend fun saveNotificationAuthorizationShown(systemId: Int) {
        // Without a diagralId nothing is saved, so the check above keeps returning true.
        val diagralId = authUserRepository.getAuthUser()?.diagralId ?: return
        notificationRepository.saveNotificationAuthorizationShown(diagralId, systemId)
    }

    override suspend fun register(systemId: Int): Result<Unit> {
        return notificationRepository.register(systemId)
    }
}
