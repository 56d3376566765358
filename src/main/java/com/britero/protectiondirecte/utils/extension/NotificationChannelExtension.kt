/*
 * Finds a readable name for a notification channel's sound. Sounds packaged in this app are named
 * through the BriteroSound.localSounds string table, and any other sound uses the system ringtone
 * title.
 */
package com.britero.protectiondirecte.utils.extension

import android.app.NotificationChannel
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import com.britero.protectiondirecte.domain.notification.BriteroSound

@RequiresApi(Build.VERSION_CODES.O)
fun NotificationChannel.getSoundName(context: Context): String {
    try {
        // A channel with no sound makes !! throw, and the outer catch turns that, like any
        // failure, into an empty string.
        this.sound!!.run {
            val ringtone: Ringtone = RingtoneManager.getRingtone(context, this)
            val name: String
            // Sounds from this app's resources are named by looking up the last URI path segment
            // in BriteroSound.localSounds. A non-numeric segment becomes -1.
            if (isInternal(context)) {
                val soundId = try {
                    this.pathSegments.last().toInt()
                } catch (e: Exception) {
                    -1
                }
                // An id missing from localSounds falls back to -1, for which getString throws, so
                // the result becomes empty.
                name = context.getString(
                    BriteroSound.localSounds.getOrDefault(
                        soundId,
                        -1
                    )
                )
            } else {
                name = ringtone.getTitle(context)
            }
            return name
        }
    } catch (ignored: Exception) {
    }

    return ""
}

fun Uri.isInternal(context: Context): Boolean {
    // This is a substring test on the whole URI text against this package's android.resource
    // prefix.
    return toString().contains("android.resource://${context.packageName}")
}
