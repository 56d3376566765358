package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Video device with its index and list of associated recordings.
 */
data class VideoDeviceApiModel(
    val index: Int,

    @SerializedName("videos")
    val recordings: List<RecordingApiModel>,
)
