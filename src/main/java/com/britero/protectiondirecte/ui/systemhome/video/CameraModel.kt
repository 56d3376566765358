/*
 * A video device for cameras that adds an optional deeplink and camera type. Its id string is
 * CAMERA plus the index, so index 0 gives CAMERA0.
 */
package com.britero.protectiondirecte.ui.systemhome.video

import android.os.Parcelable
import com.britero.protectiondirecte.domain.CameraType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraModel(
    override val index: Int,
    override var uid: String,
    override val name: String,
    override val lastVisitedTimestamp: Int,
    override var recordings: List<RecordingModel>,
    val deeplink: String?,
    val type: CameraType?): Parcelable, AbstractVideoDeviceModel(index, uid, name, lastVisitedTimestamp, recordings) {

    override fun getCarirId(): String {
        return "CAMERA$index"
    }

    override fun getVideoDeviceType(): String {
        return "CAMERA"
    }

    /**
     * Puts the deeplink into the p parameter of a capture live URI, or returns null when there is
     * no deeplink.
     */
    fun getDeeplinkForBriteroCapture(): String? {
        if (deeplink != null) {
            return "com.britero.capture://live?p=$deeplink"
        }

        return null
    }
}
