package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.ArchiveRecordingEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ArchiveRecordingDao : BaseDao<ArchiveRecordingEntity> {
    /**
     * Ascending timestamp puts the oldest recording first. Rows are filtered by system_id, not by
     * a camera id.
     */
    @Query("SELECT * FROM archive_recording WHERE system_id = :systemId ORDER BY timestamp")
    abstract fun getBySystemId(systemId: Int): Flow<List<ArchiveRecordingEntity>>

    @Query("DELETE FROM archive_recording")
    abstract fun deleteAll()
}
