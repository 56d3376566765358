/*
 * Stores FavoriteType as its enum name and maps the stored name back to the enum.
 */
package com.britero.protectiondirecte.db.converter

import androidx.room.TypeConverter
import com.britero.protectiondirecte.domain.favorite.FavoriteType

class FavoriteTypeConverter {
    @TypeConverter
    fun toFavoriteStatus(value: String): FavoriteType {
        // A stored name that matches no constant becomes FavoriteType.UNKNOWN instead of raising
        // an error.
        return FavoriteType.values().find { it.name == value } ?: FavoriteType.UNKNOWN
    }

    @TypeConverter
    fun toString(favoriteType: FavoriteType): String {
        return favoriteType.name
    }
}
