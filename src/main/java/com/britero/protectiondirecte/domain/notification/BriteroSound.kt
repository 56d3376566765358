/*
 * Catalogues the notification sounds bundled as raw resources and pairs each one with a string
 * resource for its display name.
 */
package com.britero.protectiondirecte.domain.notification

import com.britero.protectiondirecte.R

object BriteroSound {
    /**
     * Keys are R.raw ids and values are R.string ids, with 15 entries. mapOf keeps insertion
     * order, so iterating gives the sounds in the listed order. The default channel sounds built
     * in ChannelIdentifier.getDefaultSound, alarm_siren, warning_bips and carillon_2, are all keys
     * here.
     */
    val localSounds = mapOf<Int, Int>(
        R.raw.notification_sound_alarm_siren to R.string.notification_sound_alarm_siren,
        R.raw.notification_sound_warning_bips to R.string.notification_sound_warning_bips,
        R.raw.notification_sound_turned_on_siren to R.string.notification_sound_turned_on_siren,
        R.raw.notification_sound_bark to R.string.notification_sound_bark,
        R.raw.notification_sound_fire_siren to R.string.notification_sound_fire_siren,
        R.raw.notification_sound_carillon_1 to R.string.notification_sound_carillon_1,
        R.raw.notification_sound_carillon_2 to R.string.notification_sound_carillon_2,
        R.raw.notification_sound_carillon_3 to R.string.notification_sound_carillon_3,
        R.raw.notification_sound_carillon_4 to R.string.notification_sound_carillon_4,
        R.raw.notification_sound_carillon_5 to R.string.notification_sound_carillon_5,
        R.raw.notification_sound_warning to R.string.notification_sound_warning,
        R.raw.notification_sound_high_pitched_sirene to R.string.notification_sound_high_pitched_sirene,
        R.raw.notification_sound_bip_error to R.string.notification_sound_bip_error,
        R.raw.notification_sound_long_bip to R.string.notification_sound_long_bip,
        R.raw.notification_sound_blank to R.string.notification_sound_blank,
    )
}
