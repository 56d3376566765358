/*
 * Shared shape for favorite rows on the manage screen, so empty, existing and addable favorites
 * can sit in one list.
 */
package com.britero.protectiondirecte.ui.systemhome.managefavorite

import com.britero.protectiondirecte.domain.favorite.FavoriteType

abstract class AbstractManageFavoriteModel(
    open val topazeId: Int?,
    open val position: Int?,
    open val type: FavoriteType,
    open val actionId: String?,
    open val favoriteTitle: String?,
    open val command: String?,
    open val label: String)
