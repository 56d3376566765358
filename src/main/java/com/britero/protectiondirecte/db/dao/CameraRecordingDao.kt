package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.CameraRecordingEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CameraRecordingDao : BaseDao<CameraRecordingEntity> {
    /**
     * Only favorite recordings are returned. Non-favorite rows stay stored but are hidden from
     * these list queries.
     */
    @Query("SELECT * FROM camera_recordings WHERE camera_id = :cameraIndex AND is_favorite = 1 ORDER BY timestamp")
    abstract fun getRecordingsByCameraIndex(cameraIndex: Int): Flow<List<CameraRecordingEntity>>

    @Query("SELECT * FROM camera_recordings WHERE is_favorite = 1")
    abstract fun getAll(): Flow<List<CameraRecordingEntity>>

    @Query("DELETE FROM camera_recordings")
    abstract fun deleteAll()

    /**
     * Unlike the lists above, this covers non-favorite rows too. MAX yields NULL on an empty
     * table.
     */
    @Query("SELECT MAX(timestamp) FROM camera_recordings")
    abstract fun getLatestRecordingTimestamp(): LiveData<Int>
}
