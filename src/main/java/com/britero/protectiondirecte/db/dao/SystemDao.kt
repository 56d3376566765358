package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.SystemEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SystemDao : BaseDao<SystemEntity> {
    /**
     * id is the primary key, so at most one row matches. The nullable Flow emits null when the
     * system is absent.
     */
    @Query("SELECT * FROM system WHERE id = :systemId")
    abstract fun getBySystemId(systemId: Int): Flow<SystemEntity?>

    @Query("SELECT * FROM system WHERE id = :systemId")
    abstract fun getById(systemId: Int): LiveData<SystemEntity?>

    /**
     * Only the name column changes; the other system fields keep their values.
     */
    @Query("UPDATE system SET name = :name WHERE id = :systemId")
    abstract fun updateSystemNameBySystemId(systemId: Int, name: String)

    @Query("DELETE FROM system")
    abstract fun deleteAll()
}
