package com.britero.protectiondirecte.ui.systemhome.user

import com.britero.protectiondirecte.api.model.ServiceCodeUserApiModel

/**
 * Sorts ascending by index; equal indexes compare as zero, so a stable sort keeps their input
 * order.
 */
internal class ServiceCodeUserIndexComparator : Comparator<ServiceCodeUserApiModel> {
    /**
     * Compares two values.
     *
     * The sign of the result indicates the order:
     * - negative if [o1] is less than [o2],
     * - zero if [o1] is equal to [o2],
     * - positive if `o1` is greater than `o2`.
     */
    override fun compare(o1: ServiceCodeUserApiModel, o2: ServiceCodeUserApiModel): Int = compareValues(o1.index, o2.index)
}
