/*
 * Lists a system's transmitter rows either as LiveData or as a Flow, and can clear the table.
 */
package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.TransmitterEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TransmitterDao : BaseDao<TransmitterEntity> {
    /**
     * Runs the same query as getBySystemId below, and only the observable type differs, so a
     * change to one filter needs the same change in the other.
     */
    @Query("SELECT * FROM transmitter WHERE system_id = :systemId")
    abstract fun getTransmittersBySystemId(systemId: Int): LiveData<List<TransmitterEntity>>

    @Query("SELECT * FROM transmitter WHERE system_id = :systemId")
    abstract fun getBySystemId(systemId: Int): Flow<List<TransmitterEntity>>

    /**
     * Removes the transmitters of every system.
     */
    @Query("DELETE FROM transmitter")
    abstract fun deleteAll()
}
