package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.SensorEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SensorDao : BaseDao<SensorEntity> {
    /**
     * Matches the index column, so sensorIndex is the sensor's index, not a list position.
     */
    @Query("SELECT * FROM sensor WHERE `index` = :sensorIndex")
    abstract fun getSensorByIndex(sensorIndex: Int): Flow<SensorEntity>

    /**
     * Only the sensors flagged as video sensors, in the stored order.
     */
    @Query("SELECT * FROM sensor WHERE system_id = :systemId AND is_video = 1")
    abstract fun getVideoSensorsBySystemId(systemId: Int): Flow<List<SensorEntity>>

    @Query("SELECT * FROM sensor WHERE system_id = :systemId")
    abstract fun getSensorsBySystemId(systemId: Int): LiveData<List<SensorEntity>>

    @Query("DELETE FROM sensor")
    abstract fun deleteAll()
}
