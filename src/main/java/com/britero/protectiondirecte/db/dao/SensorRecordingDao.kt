package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.SensorRecordingEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SensorRecordingDao : BaseDao<SensorRecordingEntity> {
    /**
     * Only favorite recordings of the sensor are returned, oldest first.
     */
    @Query("SELECT * FROM sensor_recordings WHERE sensor_id = :sensorIndex AND is_favorite = 1 ORDER BY timestamp")
    abstract fun getRecordingsBySensorIndex(sensorIndex: Int): Flow<List<SensorRecordingEntity>>

    @Query("SELECT * FROM sensor_recordings WHERE is_favorite = 1")
    abstract fun getAll(): Flow<List<SensorRecordingEntity>>

    @Query("DELETE FROM sensor_recordings")
    abstract fun deleteAll()

    /**
     * Covers every row, favorite or not. MAX yields NULL when the table is empty.
     */
    @Query("SELECT MAX(timestamp) FROM sensor_recordings")
    abstract fun getLatestRecordingTimestamp(): LiveData<Int>
}
