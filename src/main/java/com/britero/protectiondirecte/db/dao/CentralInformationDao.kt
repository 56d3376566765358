/*
 * Reads a system's central_information row either as a Flow or as LiveData, and can clear the
 * table.
 */
package com.britero.protectiondirecte.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.CentralInformationEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CentralInformationDao : BaseDao<CentralInformationEntity> {
    /**
     * Runs the same query as getCentralBySystemId below, and only the observable type differs, so
     * keep the two filters in step.
     */
    @Query("SELECT * FROM central_information WHERE system_id = :systemId")
    abstract fun getBySystemId(systemId: Int): Flow<CentralInformationEntity>

    @Query("SELECT * FROM central_information WHERE system_id = :systemId")
    abstract fun getCentralBySystemId(systemId: Int): LiveData<CentralInformationEntity>

    /**
     * Removes the central information of every system.
     */
    @Query("DELETE FROM central_information")
    abstract fun deleteAll()
}
