/*
 * Favorite entry with a type and an optional action, title and command; position and name are
 * mutable, and the icon is looked up from type and command.
 */
package com.britero.protectiondirecte.domain

import com.britero.protectiondirecte.domain.favorite.FavoriteType
import com.britero.protectiondirecte.utils.FavoriteHelper

data class Favorite(
    val id: Int,
    val topazeId: Int,
    val type: FavoriteType,
    val actionId: String?,
    val favoriteTitle: String?,
    val command: String?,
    var position: Int,
    var name: String
){

    fun getIconResourceId(): Int? {
        return FavoriteHelper.getIconResourceId(type, command)
    }
}
