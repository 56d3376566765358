/*
 * Holds the identifiers needed to act on one recording and builds a readable download file name
 * from its timestamp and labels.
 */
package com.britero.protectiondirecte.ui.systemhome.video.details

import com.britero.protectiondirecte.utils.extension.toDate
import java.text.DateFormat

data class ManageRecordingDto(
    val systemId: Int,
    val deviceType: String,
    val deviceUid: String,
    val filmId: String,
    val detectorName: String,
    val timestamp: Int,
    val type: String? = null,
) {
    fun getDownloadFileName(): String {
        val date = timestamp.toDate()
        // Date and time use the device locale's medium date and short time styles, so the name's
        // separators and wording vary by locale.
        val dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
        val timeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
        // A null type is interpolated as the literal text null at the end of the name.
        return "${dateString}_${timeString}_${detectorName}_${deviceType}_${type}"
    }
}
