/*
 * Describes a single recording by id, timestamp, duration in milliseconds, type and format, and
 * parcels it field by field. ImageDetectorModel embeds these records inside its own parcel, so the
 * write order here and the read order in createFromParcel must stay identical.
 */
package com.britero.protectiondirecte.ui.systemhome.video

import android.os.Parcel
import android.os.Parcelable

data class RecordingModel(
    val id: String,

    val timestamp: Int,

    // Duration of the recording in milliseconds
    val durationMs: Int,

    val type: String,

    val format: String,
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(timestamp)
        dest.writeInt(durationMs)
        dest.writeString(type)
        dest.writeString(format)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecordingModel> {
            override fun createFromParcel(parcel: Parcel): RecordingModel {
                // Fields are read back in exactly the order writeToParcel wrote them, and the
                // non-null assertions throw if a string comes back null.
                val id = parcel.readString()!!
                val timestamp = parcel.readInt()
                val durationMs = parcel.readInt()
                val type = parcel.readString()!!
                val format = parcel.readString()!!

                return RecordingModel(
                    id,
                    timestamp,
                    durationMs,
                    type,
                    format,
                )
            }

            override fun newArray(size: Int): Array<RecordingModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
