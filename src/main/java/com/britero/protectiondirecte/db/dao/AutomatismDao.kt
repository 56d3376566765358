/*
 * Room DAO for the automatism table. It adds lookups by id and by system, plus a full wipe, to the
 * insert, update and delete methods inherited from BaseDao.
 */
package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.AutomatismEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AutomatismDao : BaseDao<AutomatismEntity> {
    /**
     * The id parameter here is a String, while the favorite and scenario lookups take Int ids.
     */
    @Query("SELECT * FROM `automatism` WHERE id = :automatismId")
    abstract fun getById(automatismId: String): Flow<AutomatismEntity>

    /**
     * Filtered on system_id, in the stored order.
     */
    @Query("SELECT * FROM `automatism` WHERE system_id = :systemId")
    abstract fun getAllBySystemId(systemId: Int): Flow<List<AutomatismEntity>>

    /**
     * Clears automatisms for every system, not just one.
     */
    @Query("DELETE FROM automatism")
    abstract fun deleteAll()
}
