package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.CommandEntity

@Dao
abstract class CommandDao : BaseDao<CommandEntity> {
    /**
     * Exposed only as LiveData, sorted by name within one system.
     */
    @Query("SELECT * FROM commands WHERE system_id = :systemId ORDER BY name")
    abstract fun getCommandsBySystemId(systemId: Int): LiveData<List<CommandEntity>>

    @Query("DELETE FROM commands")
    abstract fun deleteAll()
}
