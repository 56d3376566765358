package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.SirenEntity

@Dao
abstract class SirenDao : BaseDao<SirenEntity> {
    /**
     * LiveData only; rows are filtered by system_id and sorted by label.
     */
    @Query("SELECT * FROM siren WHERE system_id = :systemId ORDER BY label")
    abstract fun getSirensBySystemId(systemId: Int): LiveData<List<SirenEntity>>

    /**
     * Removes the sirens of every system, not just one.
     */
    @Query("DELETE FROM siren")
    abstract fun deleteAll()
}
