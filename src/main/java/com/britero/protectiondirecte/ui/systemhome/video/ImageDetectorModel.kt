/*
 * Holds one detector-type video device with its recordings, group name and a recordLoading flag,
 * and flattens it to a Parcel so it can pass between Android components. writeToParcel and
 * createFromParcel must walk the fields in the same order: index, uid, name, timestamp, recording
 * count, each recording, groupName, then the flag. Each recording is written and read by
 * RecordingModel's own parcel methods, so that class's field order is part of this format too.
 */
package com.britero.protectiondirecte.ui.systemhome.video

import android.os.Parcel
import android.os.Parcelable

data class ImageDetectorModel(
    override val index: Int,
    override val uid: String,
    override val name: String,
    override val lastVisitedTimestamp: Int,
    override var recordings: List<RecordingModel>,
    val groupName: String,
    var recordLoading: Boolean = false,
) : AbstractVideoDeviceModel(index, uid, name, lastVisitedTimestamp, recordings), Parcelable {

    /**
     * Joins the device type and the index, so index 3 gives "DETECTOR3".
     */
    override fun getCarirId(): String {
        return "${getVideoDeviceType()}${index}"
    }

    override fun getVideoDeviceType(): String {
        return "DETECTOR"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(uid)
        dest.writeString(name)
        dest.writeInt(lastVisitedTimestamp)
        // The count is written first so the reader knows how many recordings to rebuild before it
        // reaches groupName.
        dest.writeInt(recordings.size)
        recordings.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(groupName)
        // The flag is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (recordLoading) 1 else 0)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageDetectorModel> {
            override fun createFromParcel(parcel: Parcel): ImageDetectorModel {
                val index = parcel.readInt()
                // The non-null assertions throw if a string field comes back as null.
                val uid = parcel.readString()!!
                val name = parcel.readString()!!
                val lastVisitedTimestamp = parcel.readInt()
                val recordingsSize = parcel.readInt()
                val recordings = ArrayList<RecordingModel>(recordingsSize)
                for (i in 0 until recordingsSize) {
                    recordings.add(RecordingModel.CREATOR.createFromParcel(parcel))
                }
                val groupName = parcel.readString()!!
                val recordLoading = parcel.readInt() != 0

                return ImageDetectorModel(
                    index,
                    uid,
                    name,
                    lastVisitedTimestamp,
                    recordings,
                    groupName,
                    recordLoading
                )
            }

            override fun newArray(size: Int): Array<ImageDetectorModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
