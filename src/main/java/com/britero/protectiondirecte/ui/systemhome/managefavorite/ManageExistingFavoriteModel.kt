/*
 * Describes a favorite that is already placed. Its id, topazeId and position are non-null, and it
 * has an optional icon resource that the base type does not carry.
 */
package com.britero.protectiondirecte.ui.systemhome.managefavorite

import com.britero.protectiondirecte.domain.favorite.FavoriteType

data class ManageExistingFavoriteModel(
    val id: Int,
    override val topazeId: Int,
    override val position: Int,
    override val label: String,
    override val type: FavoriteType,
    override val actionId: String?,
    override val favoriteTitle: String?,
    override val command: String?,
    val iconResId: Int?
)
    : AbstractManageFavoriteModel(
    topazeId = topazeId,
    position = position,
    type = type,
    actionId = actionId,
    favoriteTitle = favoriteTitle,
    command = command,
    label = label
)
