/*
 * Converts favorites from the API into database entities for one system, and picks the icon shown
 * for a favorite. Favorites whose order falls outside positions 0 to 3 are dropped. The API type
 * is mapped one to one onto FavoriteType.
 */
package com.britero.protectiondirecte.utils

import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.api.model.FavoriteApiModel
import com.britero.protectiondirecte.db.entity.FavoriteEntity
import com.britero.protectiondirecte.domain.SystemCommand
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.domain.favorite.FavoriteType

object FavoriteHelper {

    /**
     * Only orders 0, 1, 2 and 3 pass. An order of -1 or 4 is rejected.
     */
    private fun FavoriteApiModel.isValidFavorite() =
        order >= 0 && order < 4

    fun List<FavoriteApiModel>.toFavoriteEntities(systemId: Int): List<FavoriteEntity> {
        // Filtering happens before mapping, so an entity is never built for an out-of-range
        // position. An empty list gives an empty list.
        return this.filter { it.isValidFavorite() }
            .map { it.toFavoriteEntity(systemId) }
    }

    /**
     * The API order becomes the stored position unchanged. The caller supplies systemId because
     * the API model does not carry it.
     */
    fun FavoriteApiModel.toFavoriteEntity(systemId: Int): FavoriteEntity {
        val type = when (type) {
            FavoriteApiModel.Type.SYSTEMSTATE -> FavoriteType.SYSTEM_STATE
            FavoriteApiModel.Type.COMMAND -> FavoriteType.COMMAND
            FavoriteApiModel.Type.SCENARIO -> FavoriteType.SCENARIO
        }
        return FavoriteEntity(
            systemId = systemId,
            topazeId = id.toInt(),
            type = type,
            command = command,
            favoriteTitle = favoriteTitle,
            actionId = actionId,
            position = order,
        )
    }

    /**
     * A system-state favorite returns null unless its command matches one of the three
     * SystemCommand values. A COMMAND favorite with a null command returns null. A non-null
     * command must be the exact name of an AutomatismCommand constant, or Kotlin's valueOf throws
     * IllegalArgumentException.
     */
    fun getIconResourceId(favoriteType: FavoriteType, command: String?) = when (favoriteType) {
        FavoriteType.SYSTEM_STATE -> when (command) {
            SystemCommand.PARTIAL_1.command -> R.drawable.ic_mode_partial_1
            SystemCommand.PARTIAL_2.command -> R.drawable.ic_mode_partial_2
            SystemCommand.PRESENCE.command -> R.drawable.ic_mode_presence
            else -> null
        }
        FavoriteType.COMMAND -> command?.let { AutomatismCommand.valueOf(it).iconResId }
        FavoriteType.SCENARIO -> R.drawable.ic_scenario_manual
        else -> null
    }
}
