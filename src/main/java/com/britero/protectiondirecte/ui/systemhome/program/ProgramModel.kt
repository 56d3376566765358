/*
 * Parcelable schedule entry whose computed labels are left out of the parcel and rebuilt from day,
 * hour and minute on each read.
 */
package com.britero.protectiondirecte.ui.systemhome.program

import android.os.Parcelable
import java.text.DateFormatSymbols
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProgramModel (
        var day: Int,
        var hour: Int,
        var minute: Int,
        var activate: Boolean,
        var groups: List<ProgramGroupModel>,
        var id: Int?
) : Parcelable {

    @IgnoredOnParcel
    val timeLabel: String
        get() {
            // Zero-padding gives fixed width, so hour 7 and minute 5 become "07 : 05".
            val displayTimeText = "%02d".format(hour)
            val displayMinuteText = "%02d".format(minute)

            return "$displayTimeText : $displayMinuteText"
        }

    @IgnoredOnParcel
    val scheduleLabel: String
        get() {
            val dfs = DateFormatSymbols()
            val days = dfs.getWeekdays()
            // day indexes the default locale's weekday names Calendar-style, 1 being Sunday and 2
            // Monday.
            val displayDayOfWeekText = days[day]
            val displayTimeText = "%02d".format(hour)
            val displayMinuteText = "%02d".format(minute)

            return "$displayDayOfWeekText $displayTimeText:$displayMinuteText"
        }

    /**
     * A new active entry for day 2 at 00:00, with no id yet.
     */
    constructor(groups: List<ProgramGroupModel>): this(2, 0, 0, true, groups, null)
}
