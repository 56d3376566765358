/*
 * Holds the content of one notification, including its id, channel id, channel type, title and
 * message, and derives its display priority from the channel type.
 */
package com.britero.protectiondirecte.domain.notification

import androidx.core.app.NotificationCompat

class BriteroNotification(
    val notificationId: Int,
    val channelId: String,
    val channelType: ChannelType,
    val title: String,
    val message: String
) {
    /**
     * Returns PRIORITY_HIGH for ALARM, ANOMALY and STATE, and PRIORITY_DEFAULT only for OTHER.
     * This matches ChannelIdentifier.getDefaultImportance, which covers Android versions that use
     * priority instead of channel importance.
     */
    fun getPriority(): Int {
        return when(channelType) {
            ChannelType.ALARM -> {
                NotificationCompat.PRIORITY_HIGH
            }
            ChannelType.ANOMALY -> {
                NotificationCompat.PRIORITY_HIGH
            }
            ChannelType.STATE -> {
                NotificationCompat.PRIORITY_HIGH
            }
            ChannelType.OTHER -> {
                NotificationCompat.PRIORITY_DEFAULT
            }
        }
    }
}
