/*
 * Exposes the alert API for a given systemId (all six methods take one) by implementing
 * AlertApiProvider on top of CoreApiProvider. The Context goes to the superclass, which provides
 * topazeApi and both result helpers. The methods cover registering, unregistering and checking a
 * device for a system, and reading or updating its notification receivers. They are independent
 * suspend calls that share no mutable state in this class, so callers may invoke them in any
 * order.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import android.util.Log
import com.britero.protectiondirecte.api.dto.NotificationUpdateInputDto
import com.britero.protectiondirecte.api.dto.RegisterBySystemInputDto
import com.britero.protectiondirecte.api.dto.UnRegisterDeviceBySystemInputDto
import com.britero.protectiondirecte.api.model.IsDeviceRegisteredResponseModel
import com.britero.protectiondirecte.api.model.NotificationUserApiModel
import com.britero.protectiondirecte.api.provider.AlertApiProvider
import com.britero.protectiondirecte.api.provider.CoreApiProvider

/**
 * Each method wraps exactly one topazeApi request in getApiResult (getApiResponseResult for the
 * Response<Unit> endpoints) and hands its Result straight back, adding nothing beyond a debug log.
 */
class AlertApiProviderImpl(context: Context) : CoreApiProvider(context), AlertApiProvider {
    companion object {
        /**
         * Tag shared by every Log.d call below.
         */
        private const val TAG = "AlertApiProviderImpl"
    }

    override suspend fun register(
        systemId: Int,
        registerBySystem: RegisterBySystemInputDto,
    ): Result<Unit> {
        // The DTO appears in the log through its toString.
        Log.d(TAG, "register(registerBySystem=$registerBySystem)")

        return getApiResponseResult {
            topazeApi.pushNotificationRegister(systemId, registerBySystem)
        }
    }

    /**
     * Identical in shape to register, but it sends the unregister DTO to the unregister endpoint.
     */
    override suspend fun unregister(
        systemId: Int,
        unRegisterDeviceBySystemInputDto: UnRegisterDeviceBySystemInputDto,
    ): Result<Unit> {
        Log.d(TAG, "unregister(unRegisterDeviceBySystemInputDto=$unRegisterDeviceBySystemInputDto)")

        return getApiResponseResult {
            topazeApi.pushNotificationUnRegister(systemId, unRegisterDeviceBySystemInputDto)
        }
    }

    /**
     * The only method here that writes no debug log before its request.
     */
    override suspend fun unregisterAllDevicesBySystem(systemId: Int): Result<Unit> {
        return getApiResponseResult {
            topazeApi.pushNotificationUnregisterAllDevicesBySystem(systemId)
        }
    }

    override suspend fun isRegistered(
        systemId: Int,
        token: String,
    ): Result<IsDeviceRegisteredResponseModel> {
        // The token is left out of the log line, and only systemId is printed.
        Log.d(TAG, "isRegistered(systemId=$systemId, token=*** )")

        return getApiResult {
            topazeApi.isNotificationRegisteredForSystem(systemId, token)
        }
    }

    override suspend fun getNotificationReceivers(systemId: Int): Result<List<NotificationUserApiModel>> {
        Log.d(TAG, "getNotificationReceivers(systemId=$systemId)")

        return getApiResult {
            topazeApi.getNotificationReceivers(systemId)
        }
    }

    override suspend fun setNotificationReceiver(
        systemId: Int,
        notificationId: Int,
        notificationUpdateInputDto: NotificationUpdateInputDto,
    ): Result<Unit> {
        // The log message uses the endpoint's name, updateNotificationReceiver, not this method's
        // name.
        Log.d(TAG, "updateNotificationReceiver(systemId=$systemId, notificationId=$notificationId, notificationUpdateInputDto=$notificationUpdateInputDto)")

        // Although the return type is Result<Unit>, this goes through getApiResult like the read
        // methods, not getApiResponseResult.
        return getApiResult {
            topazeApi.updateNotificationReceiver(systemId, notificationId, notificationUpdateInputDto)
        }
    }
}
