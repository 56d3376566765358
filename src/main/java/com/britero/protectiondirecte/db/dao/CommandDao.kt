package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.CommandEntity

@Dao
abstract class CommandDao : BaseDao<CommandEntity> {
    /**
     * Exposed only as LiveData, in the stored order within one system.
     */
    @Query("SELECT * FROM command WHERE system_id = :systemId")
    abstract fun getCommandsBySystemId(systemId: Int): LiveData<List<CommandEntity>>

    @Query("DELETE FROM command")
    abstract fun deleteAll()
}
