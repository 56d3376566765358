/*
 * Requires an authorized automatism right and at least one automatism. A null right or an empty
 * list returns false.
 */
package com.britero.protectiondirecte.usecase.impl

import com.britero.protectiondirecte.db.entity.AutomatismEntity
import com.britero.protectiondirecte.db.entity.RightEntity

fun isAutomatismAccessible(automatismMode: RightEntity?, automatisms: List<AutomatismEntity>): Boolean {
    return automatismMode?.isAuthorized == true && automatisms.isNotEmpty()
}
