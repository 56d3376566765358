/*
 * Holds the state shared by every video device: index, identity, name, last visit time and
 * recordings. Subclasses supply the id string and the device type. The recordings list is replaced
 * as a whole rather than edited in place.
 */
package com.britero.protectiondirecte.ui.systemhome.video

abstract class AbstractVideoDeviceModel(
    open val index: Int,
    open val uid: String,
    open val name: String,
    open val lastVisitedTimestamp: Int,
    open var recordings: List<RecordingModel>) {

    // Removes the first recording with the given id
    fun removeRecordingById(recordingId: String) {
        val newMediaList: MutableList<RecordingModel> = mutableListOf()
        var mediaRemoved = false
        for (existingRecording in recordings) {
            if (!mediaRemoved) {
                if (existingRecording.id != recordingId) {
                    newMediaList.add(existingRecording)
                } else {
                    mediaRemoved = true
                }
            } else {
                newMediaList.add(existingRecording)
            }
        }
        // The old list is only read, never changed, so anyone still holding it keeps the earlier
        // contents.
        recordings = newMediaList
    }

    fun hasNewRecords() : Boolean {
        for (recording in recordings) {
            // A timestamp of 1200 against a last visit at 1000 counts as new, but an equal
            // timestamp does not.
            if (recording.timestamp > lastVisitedTimestamp) return true
        }
        return false
    }

    abstract fun getCarirId(): String
    abstract fun getVideoDeviceType(): String

}
