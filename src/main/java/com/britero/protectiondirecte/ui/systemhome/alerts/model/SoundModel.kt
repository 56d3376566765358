/*
 * Pairs a numeric id and a display name with the Android Uri of one sound.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts.model

import android.net.Uri

data class SoundModel(
    val id: Int,
    val name: String,
    val uri: Uri
)
