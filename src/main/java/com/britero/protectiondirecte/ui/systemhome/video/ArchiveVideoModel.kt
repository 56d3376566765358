/*
 * A video device for archives whose id string joins ARCHIVE with the index, so index 2 gives
 * ARCHIVE2.
 */
package com.britero.protectiondirecte.ui.systemhome.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor properties.
 */
@Parcelize
data class ArchiveVideoModel(
    override val index: Int,
    override val uid: String,
    override val name: String,
    override val lastVisitedTimestamp: Int,
    override var recordings: List<RecordingModel>): Parcelable, AbstractVideoDeviceModel(index, uid, name, lastVisitedTimestamp, recordings) {

    override fun getCarirId(): String {
        return "ARCHIVE$index"
    }

    override fun getVideoDeviceType(): String {
        return "ARCHIVE"
    }
}
