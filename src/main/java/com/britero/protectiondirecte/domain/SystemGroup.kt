/*
 * Holds one group's index, label, and active and authorized flags, and derives a display name from
 * them.
 */
package com.britero.protectiondirecte.domain

import android.content.Context
import com.britero.protectiondirecte.R

data class SystemGroup(
    val groupIndex: Int,
    val groupLabel: String,
    val isActive: Boolean,
    val isAuthorized: Boolean
) {

    /**
     * An empty label falls back to the index formatted into the device_list_group_index string
     * resource.
     */
    fun getGroupName(context: Context): String {
        return groupLabel.ifEmpty {
            String.format(context.getString(R.string.device_list_group_index), groupIndex)
        }
    }
}
