/*
 * Builds the display name of a device group from its label and optional index.
 */
package com.britero.protectiondirecte.ui.systemhome.device.model

import android.content.Context
import com.britero.protectiondirecte.R

data class GroupModel(val groupLabel: String, val groupIndex: Int?) : CategoryItemModel() {
    fun getGroupName(context: Context): String {
        var groupIndexString: String? = null
        if (groupIndex != null) {
            groupIndexString = String.format(context.getString(R.string.device_list_group_index), groupIndex)
        }
        // With index 2 and label "Kitchen", the result is the formatted index text, then " :
        // Kitchen". A blank label with a null index makes the !! throw NullPointerException.
        return if (groupLabel.isNotBlank() && groupIndexString != null) {
            "$groupIndexString : $groupLabel"
        } else if (groupLabel.isNotBlank()) {
            groupLabel
        } else groupIndexString!!
    }
}
