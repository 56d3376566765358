package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.AlarmEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AlarmDao : BaseDao<AlarmEntity> {
    /**
     * Only the first matching row is emitted, and the Flow emits again on every change to the
     * alarm table.
     */
    @Query("SELECT * FROM alarm WHERE system_id = :systemId")
    abstract fun getBySystemId(systemId: Int): Flow<AlarmEntity>

    @Query("DELETE FROM alarm")
    abstract fun deleteAll()
}
