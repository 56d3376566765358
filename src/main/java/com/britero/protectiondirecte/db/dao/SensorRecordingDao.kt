/*
 * Queries sensor_recording rows for one sensor or for all sensors, clears the table, and reads the
 * newest recording timestamp.
 */
package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.SensorRecordingEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SensorRecordingDao : BaseDao<SensorRecordingEntity> {
    /**
     * Recordings of the sensor, oldest first.
     */
    @Query("SELECT * FROM sensor_recording WHERE sensor_index = :sensorIndex ORDER BY timestamp")
    abstract fun getRecordingsBySensorIndex(sensorIndex: Int): Flow<List<SensorRecordingEntity>>

    /**
     * Unfiltered: this returns the recordings of every sensor and every system, in no defined
     * order.
     */
    @Query("SELECT * FROM sensor_recording")
    abstract fun getAll(): Flow<List<SensorRecordingEntity>>

    /**
     * Removes all sensor recordings. The observing queries then re-run and emit empty results; for
     * the latest timestamp, that result is null.
     */
    @Query("DELETE FROM sensor_recording")
    abstract fun deleteAll()

    /**
     * Covers every row. MAX yields NULL when the table is empty.
     */
    @Query("SELECT MAX(timestamp) FROM sensor_recording")
    abstract fun getLatestRecordingTimestamp(): LiveData<Int>
}
