/*
 * Receives Firebase Cloud Messaging callbacks. Each new token is stored in shared preferences
 * along with the time it arrived. Each incoming data message becomes a BriteroNotification, which
 * is shown and then announced by broadcast. onMessageReceived reads title, message, type and notId
 * from the data map, resolves a channel type and its channel id, and hands the result to
 * NotificationHelper. Dependencies come from Koin, and the preferences and repository come from
 * the scope held by ScopeProvider.
 */
package com.britero.protectiondirecte.fcm

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.domain.notification.BriteroNotification
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.repository.ChannelNotificationRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject

class ENovaFirebaseMessagingService : FirebaseMessagingService() {

  companion object {
    private val TAG = ENovaFirebaseMessagingService::class.java.simpleName
  }

  private val scopeProvider: ScopeProvider by inject()

  /**
   * The lazy delegate resolves this once, from the scope that is current at first use, and then
   * keeps it.
   */
  private val sharedPreferences: SharedPreferences by scopeProvider.scope.inject()

  // resolved from the current scope on every access
  private val channelNotificationRepository: ChannelNotificationRepository
    get() = scopeProvider.scope.get()

  override fun onCreate() {
    super.onCreate()
    Log.d(TAG, "onCreate: ")
  }

  override fun onNewToken(token: String) {
    Log.d(TAG, "onNewToken : $token")
    // The token and its arrival time, in epoch milliseconds, go under two fixed keys through two
    // separate asynchronous edits.
    sharedPreferences.edit().putString("TOKEN_FCM_KEY", token).apply()
    val now = System.currentTimeMillis()
    sharedPreferences.edit().putLong("TOKEN_FCM_TIMESTAMP", now).apply()
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {

    Log.d(TAG, "onMessageReceived : data=${remoteMessage.data}")

    // The notification payload is only logged, and what is shown comes entirely from the data map.
    remoteMessage.notification?.let {
      Log.d(TAG, "onMessageReceived : notification title='${it.title}' body='${it.body}'")
    }

    try {
      val title = remoteMessage.data["title"]
      val content = remoteMessage.data["message"]
      val channelType = getChannelType(remoteMessage.data["type"])
      // A missing notId throws at the non-null assertion, and a non-numeric one throws
      // NumberFormatException. Both are caught below, so the message is dropped.
      val notId = Integer.parseInt(remoteMessage.data["notId"]!!)

      val channelId = channelNotificationRepository.getChannelIdByType(channelType)
      // A missing title or message, or a type with no registered channel, silently drops the
      // message.
      val briteroNotification = if (title == null || content == null || channelId == null) {
        null
      } else {
        BriteroNotification(notId, channelId, channelType, title, content)
      }

      if (briteroNotification != null) {
        handleNotification(briteroNotification)
      }
    } catch (e: Exception) {
      // Nothing is rethrown, so one bad message never stops the service.
      Log.e(TAG, "onMessageReceived: error parsing remoteMessage $remoteMessage $e")
    }
  }

  /**
   * An absent or unrecognised type falls back to OTHER, which is still shown but has no large icon
   * and no full-screen intent.
   */
  private fun getChannelType(channelTypeValue: String?): ChannelType {
    return if (channelTypeValue != null) {
      val channelType = ChannelType.getNameByValue(channelTypeValue)
      channelType ?: return ChannelType.OTHER
    } else {
      return ChannelType.OTHER
    }
  }

  private fun handleNotification(briteroNotification: BriteroNotification) {
    NotificationHelper.sendNotification(this, briteroNotification)
    // The broadcast is sent only after the notification has been posted.
    broadcastNotification()
  }

  override fun onDestroy() {
    Log.d(TAG, "onDestroy: ")
    super.onDestroy()
  }

  private fun broadcastNotification() {
    // The broadcast carries no extras, so receivers learn only that something arrived and must
    // register for this action string.
    val intent = Intent("NOTIFICATION_BROADCAST_INTENT_FILTER")
    this.sendBroadcast(intent)
  }

}
