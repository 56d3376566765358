/*
 * A named group with an icon that bundles addable favorites.
 */
package com.britero.protectiondirecte.ui.systemhome.managefavorite

data class FavoriteGroupingModel(
    val groupingName: String,
    val groupingIconResId: Int,
    val favorites: List<ManageAddFavoriteModel>
)
