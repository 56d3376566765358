/*
 * Builds the identity of a notification channel from its ChannelType. It creates a channel id
 * whose one-letter prefix encodes the type, and supplies the localized name, description and the
 * default importance, Do Not Disturb bypass and sound for that type. The type is fixed at
 * construction, and every method branches on it with an exhaustive when.
 */
package com.britero.protectiondirecte.domain.notification

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.britero.protectiondirecte.R
import java.util.UUID

class ChannelIdentifier {
    companion object {
        /**
         * The prefixes follow alphabetical order, so sorting channel ids as strings groups them as
         * ALARM ("a"), ANOMALY ("b"), STATE ("c"), then OTHER ("d").
         */
        const val CHANNEL_ID_PREFIX_ONE = "a"
        const val CHANNEL_ID_PREFIX_TWO = "b"
        const val CHANNEL_ID_PREFIX_THREE = "c"
        const val CHANNEL_ID_PREFIX_FOUR = "d"
    }

    val channelType: ChannelType
    val channelId: String

    constructor(channelType: ChannelType) {
        // channelType must be assigned before channelId, because getSortedChannelIdPrefix reads
        // it.
        this.channelType = channelType
        // For example, ALARM yields "a" followed by a fresh random UUID, so every call produces a
        // different id.
        this.channelId = getSortedChannelIdPrefix() + UUID.randomUUID().toString()
    }

    constructor(channelType: ChannelType, id: String) {
        this.channelType = channelType
        // The given id is stored with the type prefix added, so STATE with "1234" gives "c1234".
        // The id passed in should therefore not already carry a prefix.
        this.channelId = getSortedChannelIdPrefix() + id
    }

    fun getName(context: Context): String {
        return when(channelType) {
            ChannelType.ALARM -> {
                context.getString(R.string.alerts_alarms_title)
            }
            ChannelType.ANOMALY -> {
                context.getString(R.string.alerts_anomaly_title)
            }
            ChannelType.STATE -> {
                context.getString(R.string.alerts_state_change_title)
            }
            ChannelType.OTHER -> {
                context.getString(R.string.notification_channel_other_name)
            }
        }
    }

    fun getDescription(context: Context): String {
        return when(channelType) {
            ChannelType.ALARM -> {
                context.getString(R.string.alerts_alarms_message)
            }
            ChannelType.ANOMALY -> {
                context.getString(R.string.alerts_anomaly_message)
            }
            ChannelType.STATE -> {
                context.getString(R.string.alerts_state_change_message)
            }
            ChannelType.OTHER -> {
                context.getString(R.string.notification_channel_other_description)
            }
        }
    }

    /**
     * Returns IMPORTANCE_HIGH for ALARM, ANOMALY and STATE, and IMPORTANCE_DEFAULT for OTHER.
     */
    fun getDefaultImportance(): Int {
        return when(channelType) {
            ChannelType.ALARM -> {
                NotificationManagerCompat.IMPORTANCE_HIGH
            }
            ChannelType.ANOMALY -> {
                NotificationManagerCompat.IMPORTANCE_HIGH
            }
            ChannelType.STATE -> {
                NotificationManagerCompat.IMPORTANCE_HIGH
            }
            ChannelType.OTHER -> {
                NotificationManagerCompat.IMPORTANCE_DEFAULT
            }
        }
    }

    private fun getSortedChannelIdPrefix(): String {
        return when(channelType) {
            ChannelType.ALARM -> {
                CHANNEL_ID_PREFIX_ONE
            }
            ChannelType.ANOMALY -> {
                CHANNEL_ID_PREFIX_TWO
            }
            ChannelType.STATE -> {
                CHANNEL_ID_PREFIX_THREE
            }
            ChannelType.OTHER -> {
                CHANNEL_ID_PREFIX_FOUR
            }
        }
    }

    /**
     * Only OTHER defaults to not bypassing Do Not Disturb.
     */
    fun getDefaultByPassDoNotDisturb(): Boolean {
        return when(channelType) {
            ChannelType.ALARM -> {
                true
            }
            ChannelType.ANOMALY -> {
                true
            }
            ChannelType.STATE -> {
                true
            }
            ChannelType.OTHER -> {
                false
            }
        }
    }

    fun getDefaultSound(context: Context): Uri? {
        return when(channelType) {
            ChannelType.ALARM -> {
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.notification_sound_alarm_siren)
            }
            ChannelType.ANOMALY -> {
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.notification_sound_warning_bips)
            }
            ChannelType.STATE -> {
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.notification_sound_carillon_2)
            }
            ChannelType.OTHER -> {
                null
            }
        }
    }


}
