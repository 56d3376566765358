/*
 * Creates Android notification channels, one per ChannelType, and keeps their ChannelIdentifier
 * list as Gson JSON in SharedPreferences. That stored list decides whether buildChannels does
 * anything: if the JSON exists it returns, otherwise it creates every channel with default
 * settings and stores the list. saveChannel swaps one channel in the NotificationManager and
 * rewrites the stored list. It needs buildChannels to have stored a list first. getChannelIdByType
 * reads ids back from that storage on API 26 and above and returns a constant id below it.
 */
package com.britero.protectiondirecte.repository.impl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import com.britero.protectiondirecte.domain.notification.Channel
import com.britero.protectiondirecte.domain.notification.ChannelIdentifier
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.domain.notification.Channels
import com.britero.protectiondirecte.repository.ChannelNotificationRepository
import com.google.gson.Gson

class ChannelNotificationRepositoryImpl(
    private val sharedPreferences: SharedPreferences
) : ChannelNotificationRepository {
    override fun buildChannels(context: Context) {
        Log.d(TAG, "buildChannels: ")

        val existingChannels = getSavedChannels()
        // Only the presence of the saved JSON is checked, not the channels registered in the
        // system.
        if (existingChannels != null) {
            //Channels are already defined
            Log.d(TAG, "buildChannels: channels still exist")
            return
        }
        Log.d(TAG, "buildChannels: create channels")

        // One identifier per enum value, in enum order, so each ChannelType gets exactly one
        // channel.
        val channels = ChannelType.values().map {
            ChannelIdentifier(
                channelType = it
            )
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        channels.forEach { channelIdentifier ->
            val channelType = channelIdentifier.channelType
            // If the identifier supplies no sound, the channel uses the system default
            // notification sound.
            val defaultSound = channelIdentifier.getDefaultSound(context)
                ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val defaultImportance = channelIdentifier.getDefaultImportance()
            val defaultByPassDoNotDisturb = channelIdentifier.getDefaultByPassDoNotDisturb()
            // The arguments are positional: both boolean flags start as true, and importance and
            // Do Not Disturb bypass come from the identifier's defaults.
            val channelToCreate = Channel(
                channelType,
                defaultSound,
                true,
                true,
                defaultImportance,
                defaultByPassDoNotDisturb
            )
            createChannel(context, channelIdentifier, channelToCreate)
        }
        // The list is stored only after every channel has been created. If creation throws,
        // nothing is saved and the next buildChannels call tries again.
        saveChannels(channels)
    }

    override fun saveChannel(context: Context, channel: Channel) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is looked up from storage before deletion, so this removes the channel that was
        // registered under the saved identifier.
        val channelId = getChannelIdByType(channel.channelType)
        //Delete previous channel from system
        notificationManager.deleteNotificationChannel(channelId)
        //Create new version of the channel
        val channelIdentifier = ChannelIdentifier(channelType = channel.channelType)
        // The channel is deleted first because creating a channel whose id already exists does not
        // change its sound, importance or other behavior settings.
        createChannel(
            context = context,
            channelIdentifier = channelIdentifier,
            channel = channel
        )
        //Update channels storage
        val existingChannels = getSavedChannels()
        // The list is rebuilt in enum order. The changed type gets the new identifier and every
        // other type keeps its stored one. The !! throws if nothing was ever saved, and single
        // throws if a type is missing from the stored list or appears twice.
        val channelsToStore = ChannelType.values().map {
            if (it == channel.channelType) {
                //New channel
                channelIdentifier
            } else {
                //Get existing channel from storage
                existingChannels!!.channelIdentifiers.single { channelIdentifier -> channelIdentifier.channelType == it }
            }
        }
        saveChannels(channelsToStore)
    }

    override fun getDefaultChannelNotification(): ChannelIdentifier? {
        // Returns null when nothing is saved, or when OTHER is missing from the stored list or
        // appears in it more than once.
        return getSavedChannels()?.channelIdentifiers?.singleOrNull { it.channelType == ChannelType.OTHER }
    }

    override fun getChannelIdByType(channelType: ChannelType): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val savedChannels = getSavedChannels() ?: return null
            val channelIdentifier =
                savedChannels.channelIdentifiers.singleOrNull { it.channelType == channelType }
            channelIdentifier?.channelId
        } else {
            // Below API 26 channels do not exist, so every type gets the same constant id.
            CHANNELS_ID_OREO_SDK
        }
    }

    private fun createChannel(
        context: Context,
        channelIdentifier: ChannelIdentifier,
        channel: Channel
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val sound = channel.soundUri
        // The USAGE_NOTIFICATION attributes make the channel sound play as a notification sound
        // rather than as media or an alarm.
        val attr = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        val mChannel = NotificationChannel(
            channelIdentifier.channelId,
            channelIdentifier.getName(context),
            channel.importance
        )

        // Configure the notification channel.
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        mChannel.description = channelIdentifier.getDescription(context)
        mChannel.setShowBadge(channel.showBadge)
        mChannel.enableVibration(channel.shouldVibrate)
        mChannel.setBypassDnd(channel.canBypassDnd)
        mChannel.setSound(sound, attr)
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun getSavedChannels(): Channels? {
        val savedChannelsJson =
            sharedPreferences.getString(CHANNELS_PREFS_KEY, null)
        // When no JSON is stored, the string is null and Gson's fromJson returns null. That null
        // is the "not built yet" state the other methods test for.
        return Gson().fromJson(savedChannelsJson, Channels::class.java)
    }

    private fun saveChannels(channelIdentifiers: List<ChannelIdentifier>) {
        val json = Gson().toJson(Channels(channelIdentifiers))
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getSavedChannels call right after sees the new list.
        sharedPreferences.edit().putString(CHANNELS_PREFS_KEY, json).apply()
    }

    companion object {
        private const val CHANNELS_ID_OREO_SDK = "-1"
        private const val CHANNELS_PREFS_KEY = "CHANNELS_PREFS_KEY"
        private const val TAG = "ChannelNotificationRepositoryImpl"
    }
}
