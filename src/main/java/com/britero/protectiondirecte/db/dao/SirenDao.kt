package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.SirenEntity

@Dao
abstract class SirenDao : BaseDao<SirenEntity> {
    /**
     * LiveData only; rows are filtered by center_system and sorted by name.
     */
    @Query("SELECT * FROM sirens WHERE center_system = :systemId ORDER BY name")
    abstract fun getSirensBySystemId(systemId: Int): LiveData<List<SirenEntity>>

    /**
     * Removes the sirens of every system, not just one.
     */
    @Query("DELETE FROM sirens")
    abstract fun deleteAll()
}
