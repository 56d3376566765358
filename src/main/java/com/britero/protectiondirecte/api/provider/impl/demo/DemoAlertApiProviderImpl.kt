/*
 * Stands in for the alert API in demo mode: every call returns a successful Result at once,
 * ignores its inputs and touches no network or stored state. Registering and unregistering devices
 * therefore always appear to succeed, and any device reports as registered.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.dto.NotificationUpdateInputDto
import com.britero.protectiondirecte.api.dto.RegisterBySystemInputDto
import com.britero.protectiondirecte.api.dto.UnRegisterDeviceBySystemInputDto
import com.britero.protectiondirecte.api.model.IsDeviceRegisteredResponseModel
import com.britero.protectiondirecte.api.model.NotificationUserApiModel
import com.britero.protectiondirecte.api.provider.AlertApiProvider

class DemoAlertApiProviderImpl: AlertApiProvider {
    override suspend fun register(systemId: Int, registerBySystem: RegisterBySystemInputDto): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun unregister(
        systemId: Int,
        unRegisterDeviceBySystemInputDto: UnRegisterDeviceBySystemInputDto
    ): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun unregisterAllDevicesBySystem(systemId: Int): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Reports the device as registered whatever system id or token is passed.
     */
    override suspend fun isRegistered(systemId: Int, token: String): Result<IsDeviceRegisteredResponseModel> {
        return Result.success(IsDeviceRegisteredResponseModel(true))
    }

    /**
     * Succeeds with an empty list rather than a failure, so there are no notification receivers to
     * show or edit.
     */
    override suspend fun getNotificationReceivers(systemId: Int): Result<List<NotificationUserApiModel>> {
        return Result.success(emptyList())
    }

    override suspend fun setNotificationReceiver(
        systemId: Int,
        notificationId: Int,
        notificationUpdateInputDto: NotificationUpdateInputDto
    ): Result<Unit> {
        return Result.success(Unit)
    }
}
