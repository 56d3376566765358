package com.britero.protectiondirecte.ui.systemhome.user

/**
 * Sorts by first name ascending; compareValues puts a null name first, and equal names compare as
 * zero.
 */
internal class SecondaryUserFirstNameComparator : Comparator<SecondaryUserModel> {
    /**
     * Compares two values.
     *
     * The sign of the result indicates the order:
     * - negative if [o1] is less than [o2],
     * - zero if [o1] is equal to [o2],
     * - positive if `o1` is greater than `o2`.
     */
    override fun compare(o1: SecondaryUserModel, o2: SecondaryUserModel): Int = compareValues(o1.firstName, o2.firstName)
}
