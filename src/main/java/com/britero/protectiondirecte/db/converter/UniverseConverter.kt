/*
 * Stores Universe as its enum name and maps the stored name back to the enum.
 */
package com.britero.protectiondirecte.db.converter

import androidx.room.TypeConverter
import com.britero.protectiondirecte.domain.right.Universe

class UniverseConverter {
    /**
     * single throws if the stored name matches no constant, unlike the UNKNOWN fallback in
     * FavoriteTypeConverter.
     */
    @TypeConverter
    fun toUniverseStatus(value: String) = Universe.values().single { it.name == value }

    @TypeConverter
    fun toString(universe: Universe) = universe.name
}
