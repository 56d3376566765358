package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.CameraEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CameraDao : BaseDao<CameraEntity> {
    @Query("SELECT * FROM camera WHERE system_id = :systemId")
    abstract fun getCamerasBySystemId(systemId: Int): Flow<List<CameraEntity>>

    /**
     * Same query as above, exposed as LiveData. Keep the filter of both in step.
     */
    @Query("SELECT * FROM camera WHERE system_id = :systemId")
    abstract fun getCamerasBySystemIdLiveData(systemId: Int): LiveData<List<CameraEntity>>

    /**
     * Matches the index column, so cameraIndex is the camera's index, not a list position.
     */
    @Query("SELECT * FROM camera WHERE `index` = :cameraIndex")
    abstract fun getCameraByIndex(cameraIndex: Int): Flow<CameraEntity>

    @Query("DELETE FROM camera")
    abstract fun deleteAll()
}
