/*
 * Reads the permission row of one system for one Universe, and clears the table.
 */
package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.RightEntity
import com.britero.protectiondirecte.domain.right.Universe
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RightDao : BaseDao<RightEntity> {
    /**
     * Room binds the Universe parameter through UniverseConverter as its enum name. The nullable
     * result emits null when the system has no row for that universe.
     */
    @Query("SELECT * FROM `right` WHERE system_id = :systemId AND universe = :universe")
    abstract fun getByUniverse(systemId: Int, universe: Universe): Flow<RightEntity?>

    @Query("DELETE FROM `right`")
    abstract fun deleteAll()
}
