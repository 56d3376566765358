/*
 * Stores one favorite command tied to a system, with its type and position.
 */
package com.britero.protectiondirecte.db.entity

import com.britero.protectiondirecte.domain.favorite.FavoriteType

data class FavoriteEntity(
    val systemId: Int,
    val topazeId: Int,
    val type: FavoriteType,
    val command: String,
    val favoriteTitle: String?,
    val actionId: String?,
    val position: Int,
) {
    /**
     * As a body property, data-class equality, hashCode and copy ignore it; it defaults to 0.
     */
    var id: Int = 0
}
