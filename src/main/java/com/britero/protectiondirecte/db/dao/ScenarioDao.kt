package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ScenarioDao : BaseDao<ScenarioEntity> {
    /**
     * Sorted by group first, then by name within each group.
     */
    @Query("SELECT * FROM scenarios WHERE system_id = :systemId ORDER BY `Group_ID`, name")
    abstract fun getScenarios(systemId: Int): Flow<List<ScenarioEntity>>

    @Query("SELECT * FROM scenarios WHERE ID = :id")
    abstract fun getById(id: Int): Flow<ScenarioEntity>

    /**
     * Touches only the pending flag, which Room stores as 0 or 1.
     */
    @Query("UPDATE scenarios SET isActionPending = :isActionPending WHERE ID = :id")
    abstract fun updateScenario(id: Int, isActionPending: Boolean)

    /**
     * Removes a single scenario; deleteAll below clears the scenarios of every system.
     */
    @Query("DELETE FROM scenarios WHERE ID = :scenarioId")
    abstract fun deleteById(scenarioId: Int)

    @Query("DELETE FROM scenarios")
    abstract fun deleteAll()
}
