/*
 * Declares notification channel handling: building channels and saving one need a Context, while
 * looking up the default channel or a channel id by type may return null.
 */
package com.britero.protectiondirecte.repository

import android.content.Context

import com.britero.protectiondirecte.domain.notification.Channel
import com.britero.protectiondirecte.domain.notification.ChannelIdentifier
import com.britero.protectiondirecte.domain.notification.ChannelType

interface ChannelNotificationRepository {
    fun getDefaultChannelNotification(): ChannelIdentifier?
    fun buildChannels(context: Context)
    fun getChannelIdByType(channelType: ChannelType): String?
    fun saveChannel(context: Context, channel: Channel)
}
