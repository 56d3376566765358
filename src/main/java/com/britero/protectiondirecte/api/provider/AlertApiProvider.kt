/*
 * Declares the suspend calls that read and change a system's notification receivers and register
 * or unregister devices for it. Every call is keyed by the system id and returns its outcome
 * wrapped in a Result.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.dto.NotificationUpdateInputDto
import com.britero.protectiondirecte.api.dto.RegisterBySystemInputDto
import com.britero.protectiondirecte.api.dto.UnRegisterDeviceBySystemInputDto
import com.britero.protectiondirecte.api.model.IsDeviceRegisteredResponseModel
import com.britero.protectiondirecte.api.model.NotificationUserApiModel

interface AlertApiProvider {
    suspend fun getNotificationReceivers(systemId: Int): Result<List<NotificationUserApiModel>>
    suspend fun setNotificationReceiver(systemId: Int, notificationId: Int, notificationUpdateInputDto: NotificationUpdateInputDto): Result<Unit>
    /**
     * Looks up, by device token, whether that device is registered for the system, and returns the
     * answer as a response model.
     */
    suspend fun isRegistered(systemId: Int, token: String): Result<IsDeviceRegisteredResponseModel>
    suspend fun register(systemId: Int, registerBySystem: RegisterBySystemInputDto): Result<Unit>
    suspend fun unregister(systemId: Int, unRegisterDeviceBySystemInputDto: UnRegisterDeviceBySystemInputDto): Result<Unit>
    /**
     * Takes only the system id, unlike unregister, which also needs a device input.
     */
    suspend fun unregisterAllDevicesBySystem(systemId: Int): Result<Unit>
}
