package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.SensorEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SensorDao : BaseDao<SensorEntity> {
    /**
     * Matches the ID column, so sensorIndex is a row id, not a list position.
     */
    @Query("SELECT * FROM sensors WHERE ID = :sensorIndex")
    abstract fun getSensorByIndex(sensorIndex: Int): Flow<SensorEntity>

    /**
     * Both bounds are inclusive, so TYPE 130 and 139 both match. The result is sorted by name.
     */
    @Query("SELECT * FROM sensors WHERE Linked_system_ID = :systemId AND TYPE >= 130 AND TYPE <= 139 ORDER BY name")
    abstract fun getVideoSensorsBySystemId(systemId: Int): Flow<List<SensorEntity>>

    @Query("SELECT * FROM sensors WHERE Linked_system_ID = :systemId ORDER BY name")
    abstract fun getSensorsBySystemId(systemId: Int): LiveData<List<SensorEntity>>

    @Query("DELETE FROM sensors")
    abstract fun deleteAll()
}
