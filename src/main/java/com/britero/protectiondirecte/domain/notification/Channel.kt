/*
 * Holds the settings of a notification channel, either copied from an existing system
 * NotificationChannel or given value by value. Only soundUri and shouldVibrate are var, so they
 * are the only settings that can change after construction.
 */
package com.britero.protectiondirecte.domain.notification

import android.app.NotificationChannel
import android.net.Uri

class Channel {
    val channelType: ChannelType
    var soundUri: Uri
    var shouldVibrate: Boolean
    val showBadge: Boolean
    val importance: Int
    val canBypassDnd: Boolean

    /**
     * Takes a snapshot: later changes to notificationChannel are not reflected in this object.
     */
    constructor(channelType: ChannelType, notificationChannel: NotificationChannel) {
        this.channelType = channelType
        // A system channel with no sound (null) is mapped to Uri.EMPTY.
        this.soundUri = notificationChannel.sound ?: Uri.EMPTY
        this.shouldVibrate = notificationChannel.shouldVibrate()
        this.showBadge = notificationChannel.canShowBadge()
        this.importance = notificationChannel.importance
        this.canBypassDnd = notificationChannel.canBypassDnd()
    }

    /**
     * Builds settings directly from explicit values, without reading any system channel.
     */
    constructor(channelType: ChannelType, soundUri: Uri, shouldVibrate: Boolean, showBadge: Boolean, importance: Int, canBypassDnd: Boolean) {
        this.channelType = channelType
        this.soundUri = soundUri
        this.shouldVibrate = shouldVibrate
        this.showBadge = showBadge
        this.importance = importance
        this.canBypassDnd = canBypassDnd
    }
}
