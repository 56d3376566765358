/*
 * Queries camera_recording rows for one camera or for all cameras, clears the table, and reads the
 * newest recording timestamp.
 */
package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.CameraRecordingEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CameraRecordingDao : BaseDao<CameraRecordingEntity> {
    /**
     * Recordings of one camera, oldest first.
     */
    @Query("SELECT * FROM camera_recording WHERE camera_index = :cameraIndex ORDER BY timestamp")
    abstract fun getRecordingsByCameraIndex(cameraIndex: Int): Flow<List<CameraRecordingEntity>>

    /**
     * Unfiltered: this returns the recordings of every camera in every system, in no defined
     * order.
     */
    @Query("SELECT * FROM camera_recording")
    abstract fun getAll(): Flow<List<CameraRecordingEntity>>

    /**
     * Removes every camera's recordings. Room then invalidates the table, so getAll and
     * getLatestRecordingTimestamp emit again.
     */
    @Query("DELETE FROM camera_recording")
    abstract fun deleteAll()

    /**
     * MAX yields NULL on an empty table.
     */
    @Query("SELECT MAX(timestamp) FROM camera_recording")
    abstract fun getLatestRecordingTimestamp(): LiveData<Int>
}
