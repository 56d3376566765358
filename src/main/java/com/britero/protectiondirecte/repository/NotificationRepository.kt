/*
 * Declares push notification handling: fetching the FCM token, registering or unregistering this
 * device for a system, unregistering all of a system's devices, and reading or updating who
 * receives each notification. Network calls report through Result, while the authorization prompt
 * checks are plain synchronous calls.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.api.dto.NotificationUpdateInputDto
import com.britero.protectiondirecte.api.model.IsDeviceRegisteredResponseModel
import com.britero.protectiondirecte.api.model.NotificationUserApiModel

interface NotificationRepository {
    suspend fun getTokenFcm(): String
    suspend fun register(systemId: Int): Result<Unit>
    suspend fun isRegistered(systemId: Int): Result<IsDeviceRegisteredResponseModel>
    suspend fun getNotificationReceivers(systemId: Int): Result<List<NotificationUserApiModel>>
    suspend fun setNotificationReceiver(
        systemId: Int,
        notificationId: Int,
        notificationUpdateInputDto: NotificationUpdateInputDto
    ): Result<Unit>

    suspend fun unregister(systemId: Int): Result<Unit>
    suspend fun unregisterAllDevicesBySystem(systemId: Int): Result<Unit>
    /**
     * Takes both diagralId and systemId, the same pair of keys that
     * saveNotificationAuthorizationShown takes.
     */
    fun shouldShowNotificationAuthorization(diagralId: String, systemId: Int): Boolean
    fun saveNotificationAuthorizationShown(diagralId: String, systemId: Int)
}
