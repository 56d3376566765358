package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.TransceiverEntity

@Dao
abstract class TransceiverDao : BaseDao<TransceiverEntity> {
    /**
     * Filtered on center_system, as the other device tables are, and ordered by name.
     */
    @Query("SELECT * FROM transceivers WHERE center_system = :systemId ORDER BY name")
    abstract fun getTransceiversBySystemId(systemId: Int): LiveData<List<TransceiverEntity>>

    /**
     * Clears the transceivers of all systems.
     */
    @Query("DELETE FROM transceivers")
    abstract fun deleteAll()
}
