package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.CameraEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CameraDao : BaseDao<CameraEntity> {
    @Query("SELECT * FROM cameras WHERE center_system = :systemId ORDER BY name")
    abstract fun getCamerasBySystemId(systemId: Int): Flow<List<CameraEntity>>

    /**
     * Same query as above, exposed as LiveData. Keep the filter and order of both in step.
     */
    @Query("SELECT * FROM cameras WHERE center_system = :systemId ORDER BY name")
    abstract fun getCamerasBySystemIdLiveData(systemId: Int): LiveData<List<CameraEntity>>

    /**
     * Matches the id column, so cameraIndex is a row id, not a list position.
     */
    @Query("SELECT * FROM cameras WHERE id = :cameraIndex")
    abstract fun getCameraByIndex(cameraIndex: Int): Flow<CameraEntity>

    @Query("DELETE FROM cameras")
    abstract fun deleteAll()
}
