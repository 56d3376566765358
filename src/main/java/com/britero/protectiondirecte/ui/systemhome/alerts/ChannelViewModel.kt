/*
 * Exposes channel lookup and saving to the UI by passing each call straight to
 * ChannelNotificationRepository, holding no state of its own.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts

import android.content.Context

import androidx.lifecycle.ViewModel

import com.britero.protectiondirecte.domain.notification.Channel
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.repository.ChannelNotificationRepository

class ChannelViewModel(
    private val channelNotificationRepository: ChannelNotificationRepository
) : ViewModel() {
    /**
     * Returns null when the repository has no id for the type; the fragment force-unwraps it.
     */
    fun getChannelIdByType(channelType: ChannelType): String? {
        return channelNotificationRepository.getChannelIdByType(channelType)
    }

    fun saveChannel(context: Context, channel: Channel) {
        channelNotificationRepository.saveChannel(context, channel)
    }
}
