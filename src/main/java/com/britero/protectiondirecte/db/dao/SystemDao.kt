package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.SystemEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SystemDao : BaseDao<SystemEntity> {
    /**
     * LIMIT 1 returns at most one row. The nullable Flow emits null when the system is absent.
     */
    @Query("SELECT * FROM systems WHERE system_id = :systemId LIMIT 1")
    abstract fun getBySystemId(systemId: Int): Flow<SystemEntity?>

    @Query("SELECT * FROM systems WHERE system_id = :systemId LIMIT 1")
    abstract fun getById(systemId: Int): LiveData<SystemEntity?>

    /**
     * Only the name column changes; the other system fields keep their values.
     */
    @Query("UPDATE systems SET name = :name WHERE system_id = :systemId")
    abstract fun updateSystemNameBySystemId(systemId: Int, name: String)

    @Query("DELETE FROM systems")
    abstract fun deleteAll()
}
