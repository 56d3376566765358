/*
 * Describes a favorite that can be added and has no position, because it always passes null as the
 * position to the base.
 */
package com.britero.protectiondirecte.ui.systemhome.managefavorite

import com.britero.protectiondirecte.domain.favorite.FavoriteType

data class ManageAddFavoriteModel(
    val id: Int?,
    override val topazeId: Int?,
    override val type: FavoriteType,
    override val actionId: String?,
    override val favoriteTitle: String?,
    override val command: String?,
    override val label: String)
    : AbstractManageFavoriteModel(topazeId, position = null, type, actionId, favoriteTitle, command, label)
{
    /**
     * True only when both id and topazeId are set. For example, an id of 5 with a null topazeId
     * gives false.
     */
    fun isSelected() : Boolean {
        return this.id != null && this.topazeId != null
    }
}
