package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.TransceiverEntity

@Dao
abstract class TransceiverDao : BaseDao<TransceiverEntity> {
    /**
     * Filtered on system_id, as the other device tables are, in the stored order.
     */
    @Query("SELECT * FROM transceiver WHERE system_id = :systemId")
    abstract fun getTransceiversBySystemId(systemId: Int): LiveData<List<TransceiverEntity>>

    /**
     * Clears the transceivers of all systems.
     */
    @Query("DELETE FROM transceiver")
    abstract fun deleteAll()
}
