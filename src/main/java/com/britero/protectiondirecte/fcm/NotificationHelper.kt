/*
 * Builds and posts system notifications for BriteroNotification values. A tap on the notification
 * opens the app's launch activity. Messages of the ALARM type also get a full-screen intent to
 * NotificationActivity. A large icon is chosen per channel type, and OTHER gets none. The
 * notification is posted under its own id, so a repeated id replaces the earlier notification
 * instead of adding one.
 */
package com.britero.protectiondirecte.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.domain.notification.BriteroNotification
import com.britero.protectiondirecte.ui.NotificationActivity

object NotificationHelper {

  private const val TAG = "NotificationHelper"

  fun sendNotification(context: Context, briteroNotification: BriteroNotification) {

    val launchIntent: Intent? = context.packageManager
      .getLaunchIntentForPackage("com.britero.protectiondirecte")

    // Request code 0 and the same launch intent make every notification share one PendingIntent.
    // From Android 12 a mutability flag is required, so FLAG_MUTABLE is set there and no flags are
    // set below it.
    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.getActivity(
        context,
        0,
        launchIntent,
        PendingIntent.FLAG_MUTABLE
      )
    } else {
      PendingIntent.getActivity(
        context,
        0,
        launchIntent,
        0,
      )
    }

    val builder = NotificationCompat.Builder(context, briteroNotification.channelId)
      .setContentTitle(briteroNotification.title)
      .setContentText(briteroNotification.message)
      .setContentIntent(pendingIntent)
      .setAutoCancel(true)
      .setPriority(briteroNotification.getPriority())
      .setSmallIcon(R.drawable.ic_notification)
      .setColor(ContextCompat.getColor(context, R.color.primary))
      // allow multi-line for large message
      .setStyle(NotificationCompat.BigTextStyle().bigText(briteroNotification.message))

    val fullScreenIntent = getFullScreenIntent(context, briteroNotification)
    if (fullScreenIntent != null) {
      // Passing true marks the alert as high priority, so it can appear as a heads-up when the
      // screen is in use.
      builder.setFullScreenIntent(fullScreenIntent, true)
    }

    getLargeIcon(context, briteroNotification)?.let { builder.setLargeIcon(it) }

    val notificationManager = NotificationManagerCompat.from(context)
    // notificationId is a unique int for each notification that you must define
    Log.d(TAG, "sendNotification: show notification")
    // Posting again with an id already shown updates that notification in place.
    notificationManager.notify(briteroNotification.notificationId, builder.build())
  }

  private fun getLargeIcon(
    context: Context,
    briteroNotification: BriteroNotification
  ): Bitmap? {
    // The sizes come from platform dimensions in pixels, so the bitmap matches the system's
    // large-icon slot.
    val width = context.resources.getDimensionPixelSize(
      android.R.dimen.notification_large_icon_width
    )
    val height = context.resources.getDimensionPixelSize(
      android.R.dimen.notification_large_icon_height
    )
    // The when has no else branch, so a new ChannelType value will not compile until a branch is
    // added here.
    return when (briteroNotification.channelType) {
      ChannelType.ALARM ->
        AppCompatResources.getDrawable(context, R.drawable.ic_alert_alarm)
          ?.toBitmap(width, height)
      ChannelType.STATE ->
        AppCompatResources.getDrawable(context, R.drawable.ic_alert_state_change)
          ?.toBitmap(width, height)
      ChannelType.ANOMALY ->
        AppCompatResources.getDrawable(context, R.drawable.ic_alert_anomaly)
          ?.toBitmap(width, height)
      ChannelType.OTHER -> null
    }
  }

  private fun getFullScreenIntent(
    context: Context,
    briteroNotification: BriteroNotification
  ): PendingIntent? {
    return when (briteroNotification.channelType) {
      ChannelType.ALARM -> {
        val notificationIntent = NotificationActivity.buildIntent(context, briteroNotification)
        // Request code 0 with FLAG_UPDATE_CURRENT means that, if buildIntent yields intents
        // differing only in extras, a newer alarm overwrites the extras that an older alarm's
        // full-screen intent delivers.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        PendingIntent.getActivity(context, 0, notificationIntent, flags)
      }
      else -> null
    }
  }

}
