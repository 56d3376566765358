/*
 * Declares scenario handling for a system: a suspending refresh plus Flows that observe stored
 * scenario entities, firmware readiness and trigger availability, then Result-returning calls that
 * load configuration, available actions and templates, and create, update, delete or execute
 * scenarios. Create and update share NewScenarioApiModel; update, delete and execute address a
 * scenario by integer id.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.api.model.NewScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioAvailableActionListApiModel
import com.britero.protectiondirecte.api.model.TemplateScenarioListApiModel
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import com.britero.protectiondirecte.domain.scenario.ScenarioConfiguration
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerAvailability

import kotlinx.coroutines.flow.Flow

interface ScenarioRepository {
    suspend fun refreshScenarios(systemId: Int): Result<Unit>

    fun getScenarios(systemId: Int): Flow<List<ScenarioEntity>>

    fun isScenarioFirmwareUpToDate(systemId: Int): Flow<Boolean>

    /**
     * Both suspends and returns a Flow, so callers must be in a coroutine just to obtain the
     * stream.
     */
    suspend fun getTriggerTypeAvailability(systemId: Int): Flow<List<ScenarioTriggerAvailability>>

    suspend fun getConfiguration(systemId: Int): Result<ScenarioConfiguration>

    suspend fun getActions(systemId: Int): Result<ScenarioAvailableActionListApiModel>

    suspend fun getTemplates(systemId: Int): Result<TemplateScenarioListApiModel>

    suspend fun createScenario(
        systemId: Int,
        newScenarioApiModel: NewScenarioApiModel,
    ): Result<Unit>

    suspend fun updateScenario(
        systemId: Int,
        scenarioId: Int,
        newScenarioApiModel: NewScenarioApiModel,
    ): Result<Unit>

    suspend fun deleteScenario(
        systemId: Int,
        scenarioId: Int,
    ): Result<Unit>

    suspend fun executeScenario(
        systemId: Int,
        scenarioId: Int,
    ): Result<Unit>

    /**
     * Takes no systemId, unlike getScenarios, and its Flow may emit null.
     */
    fun getScenarioById(scenarioId: Int): Flow<ScenarioEntity?>
}
