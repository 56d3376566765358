/*
 * Keeps a per-system "notification prompt already shown" flag in SharedPreferences and forwards
 * push registration calls to AlertApiProvider with the device's FCM token. The token is read from
 * preferences first and is fetched from FirebaseMessaging only when absent; the fetched token is
 * then cached, so later calls reuse it. register, unregister and isRegistered return a local "no
 * token" failure, without calling the API, when the token is blank. The receiver calls pass
 * straight through to the provider.
 */
package com.britero.protectiondirecte.repository.impl

import android.content.SharedPreferences
import android.util.Log
import com.britero.protectiondirecte.api.dto.NotificationUpdateInputDto
import com.britero.protectiondirecte.api.dto.RegisterBySystemInputDto
import com.britero.protectiondirecte.api.dto.UnRegisterDeviceBySystemInputDto
import com.britero.protectiondirecte.api.model.IsDeviceRegisteredResponseModel
import com.britero.protectiondirecte.api.model.NotificationUserApiModel
import com.britero.protectiondirecte.api.provider.AlertApiProvider
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.utils.DemoUtils
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import kotlinx.coroutines.tasks.await

class NotificationRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val alertApiProvider: AlertApiProvider,
) : NotificationRepository {
    companion object {
        /**
         * Joined with the id hash to make one boolean key per diagralId and systemId pair.
         */
        private const val SYSTEM_NOTIFICATION_PREFIX = "SYSTEM_NOTIFICATION_PREFIX_"
        private val TAG = NotificationRepositoryImpl::class.java.simpleName
    }

    /**
     * The default of true means a pair with no stored flag shows the prompt. The result turns
     * false once saveNotificationAuthorizationShown has stored false under the same key. Demo mode
     * returns false whatever is stored.
     */
    override fun shouldShowNotificationAuthorization(diagralId: String, systemId: Int): Boolean {
        if (DemoUtils.isDemoMode) {
            return false
        }

        val diagralSystemHash = getDiagralAndSystemHash(
            diagralId = diagralId,
            systemId = systemId.toString(),
        )
        return sharedPreferences.getBoolean(
            SYSTEM_NOTIFICATION_PREFIX + diagralSystemHash,
            true,
        )
    }

    override fun saveNotificationAuthorizationShown(diagralId: String, systemId: Int) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(
            SYSTEM_NOTIFICATION_PREFIX + getDiagralAndSystemHash(
                diagralId,
                systemId.toString(),
            ),
            false,
        )
        // apply commits to disk asynchronously, but the in-memory value is updated at once, so a
        // following shouldShowNotificationAuthorization call already sees false.
        editor.apply()
    }

    override suspend fun register(systemId: Int): Result<Unit> {
        Log.d(TAG, "register()")
        val token = getTokenFcm()
        // Only the language code is sent, for example "fr" for a French default locale; the
        // country part is dropped.
        val lang = Locale.getDefault().language
        val registerDeviceBySystemInput = RegisterBySystemInputDto(
            deviceId = token,
            lang = lang,
        )
        // The DTO is built before this check, but a blank token skips the network call.
        return if (token.isNotBlank()) {
            alertApiProvider.register(systemId, registerDeviceBySystemInput)
        } else {
            Result.failure(Exception("no token"))
        }
    }

    override suspend fun unregister(systemId: Int): Result<Unit> {
        Log.d(TAG, "unregister()")
        val token = getTokenFcm()
        val unRegisterInputDto = UnRegisterDeviceBySystemInputDto(
            deviceId = token,
        )
        return if (token.isNotBlank()) {
            alertApiProvider.unregister(systemId, unRegisterInputDto)
        } else {
            Result.failure(Exception("no token"))
        }
    }

    override suspend fun unregisterAllDevicesBySystem(systemId: Int): Result<Unit> {
        Log.d(TAG, "unregisterAllDevicesBySystem()")
        return alertApiProvider.unregisterAllDevicesBySystem(systemId)
    }

    override suspend fun isRegistered(systemId: Int): Result<IsDeviceRegisteredResponseModel> {
        Log.d(TAG, "isRegistered($systemId)")
        val token = getTokenFcm()
        return if (token.isNotBlank()) {
            alertApiProvider.isRegistered(
                systemId = systemId,
                token = token,
            )
        } else {
            Result.failure(Exception("no token"))
        }
    }

    override suspend fun getNotificationReceivers(systemId: Int): Result<List<NotificationUserApiModel>> {
        return alertApiProvider.getNotificationReceivers(systemId)
    }

    override suspend fun setNotificationReceiver(
        systemId: Int,
        notificationId: Int,
        notificationUpdateInputDto: NotificationUpdateInputDto,
    ): Result<Unit> {
        return alertApiProvider.setNotificationReceiver(
            systemId,
            notificationId,
            notificationUpdateInputDto,
        )
    }

    override suspend fun getTokenFcm(): String {
        // A cached token is returned as is; the timestamp stored beside it is not read here.
        val token = sharedPreferences.getString("TOKEN_FCM_KEY", null)
        return if (token != null) {
            token
        } else {
            getTokenFromFirebase()
        }
    }

    private fun saveToken(token: String) {
        Log.d(TAG, "saveToken")
        // Two separate editors are applied, so the token and its timestamp are written
        // independently.
        sharedPreferences.edit().putString("TOKEN_FCM_KEY", token).apply()
        sharedPreferences.edit().putLong(
            "TOKEN_FCM_TIMESTAMP",
            System.currentTimeMillis(),
        ).apply()
    }

    private suspend fun getTokenFromFirebase(): String {
        // await suspends until the Firebase task finishes and throws if the task fails. That
        // exception leaves callers such as register as a thrown error rather than a
        // Result.failure.
        val token = FirebaseMessaging.getInstance().token.await()
        saveToken(token)
        return token
    }

    private fun getDiagralAndSystemHash(diagralId: String, systemId: String): String {
        // List.hashCode depends on element order and on String.hashCode, which is fixed for given
        // text. The same pair therefore gives the same key across app runs, while swapping the two
        // values usually gives a different key.
        return listOf(diagralId, systemId).hashCode().toString()
    }
}
