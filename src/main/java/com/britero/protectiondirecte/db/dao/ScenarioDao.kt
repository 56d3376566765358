/*
 * Reads, flags and deletes scenario rows.
 */
package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ScenarioDao : BaseDao<ScenarioEntity> {
    /**
     * Sorted by name.
     */
    @Query("SELECT * FROM scenario WHERE system_id = :systemId ORDER BY name")
    abstract fun getScenarios(systemId: Int): Flow<List<ScenarioEntity>>

    @Query("SELECT * FROM scenario WHERE id = :id")
    abstract fun getById(id: Int): Flow<ScenarioEntity>

    /**
     * Sets only the isActionPending column, so a pending action can be marked or cleared without
     * rewriting the whole scenario row.
     */
    @Query("UPDATE scenario SET isActionPending = :isActionPending WHERE id = :id")
    abstract fun updateScenario(id: Int, isActionPending: Boolean)

    /**
     * Deletes one scenario by its key, without loading the entity that BaseDao.delete would
     * require.
     */
    @Query("DELETE FROM scenario WHERE id = :scenarioId")
    abstract fun deleteById(scenarioId: Int)

    /**
     * Removes the scenarios of every system, not only one.
     */
    @Query("DELETE FROM scenario")
    abstract fun deleteAll()
}
