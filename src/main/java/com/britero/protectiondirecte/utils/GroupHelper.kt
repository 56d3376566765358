/*
 * Picks the drawable for a group badge. Indices 1 to 8 get their numbered icon. Null, zero,
 * negative or larger indices get the generic group icon.
 */
package com.britero.protectiondirecte.utils

import com.britero.protectiondirecte.R

object GroupHelper {

    fun getImageResourceByGroupIndex(groupIndex: Int?): Int {
        return when (groupIndex) {
            1 -> R.drawable.ic_group_1
            2 -> R.drawable.ic_group_2
            3 -> R.drawable.ic_group_3
            4 -> R.drawable.ic_group_4
            5 -> R.drawable.ic_group_5
            6 -> R.drawable.ic_group_6
            7 -> R.drawable.ic_group_7
            8 -> R.drawable.ic_group_8
            else -> R.drawable.ic_group
        }
    }
}
