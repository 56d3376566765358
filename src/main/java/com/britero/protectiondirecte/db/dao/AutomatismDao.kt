package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.AutomatismEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AutomatismDao : BaseDao<AutomatismEntity> {
    /**
     * Automatism ids are strings, unlike the Int ids used by the other tables.
     */
    @Query("SELECT * FROM automatisms WHERE id = :automatismId")
    abstract fun getById(automatismId: String): Flow<AutomatismEntity>

    /**
     * Filtered on center_system and sorted by name.
     */
    @Query("SELECT * FROM automatisms WHERE center_system = :systemId ORDER BY name")
    abstract fun getAllBySystemId(systemId: Int): Flow<List<AutomatismEntity>>

    @Query("DELETE FROM automatisms")
    abstract fun deleteAll()
}
