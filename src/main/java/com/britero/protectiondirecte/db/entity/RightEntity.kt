/*
 * Records whether a system is authorized for one universe.
 */
package com.britero.protectiondirecte.db.entity

import com.britero.protectiondirecte.domain.right.Universe

data class RightEntity(
    val systemId: Int,
    val universe: Universe,
    val isAuthorized: Boolean,
) {
    /**
     * Excluded from data-class equality and copy; it defaults to 0.
     */
    var id: Int = 0
}
