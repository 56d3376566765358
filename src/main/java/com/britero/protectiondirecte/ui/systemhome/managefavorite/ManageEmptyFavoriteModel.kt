/*
 * Describes an empty favorite slot that has only a position and a label. It fills every other
 * field with null or FavoriteType.UNKNOWN.
 */
package com.britero.protectiondirecte.ui.systemhome.managefavorite

import com.britero.protectiondirecte.domain.favorite.FavoriteType

data class ManageEmptyFavoriteModel(override val position: Int,
                                    override val label: String
)
    : AbstractManageFavoriteModel(
    topazeId = null,
    position = position,
    type = FavoriteType.UNKNOWN,
    actionId = null,
    favoriteTitle = null,
    command = null,
    label = label
)
