/*
 * Orders items by their Favorite position, so every compared element must be a Favorite.
 */
package com.britero.protectiondirecte.usecase.impl

import com.britero.protectiondirecte.domain.Favorite

class PositionComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as Favorite).position, (o2 as Favorite).position)
}
