/*
 * Contract for registering a system for notifications and for tracking whether the authorization
 * prompt was shown.
 */
package com.britero.protectiondirecte.usecase

interface NotificationUseCase {
    suspend fun shouldShowNotificationAuthorization(systemId: Int): Boolean
    suspend fun register(systemId: Int): Result<Unit>
    suspend fun saveNotificationAuthorizationShown(systemId: Int)
}
