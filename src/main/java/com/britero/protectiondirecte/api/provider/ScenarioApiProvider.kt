/*
 * Declares the suspend calls that manage a system's scenarios: listing, creating, updating,
 * deleting and running them, plus reading their configuration, available actions and templates.
 * Every call is keyed by the system id and wrapped in a Result.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.model.NewScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioAvailableActionListApiModel
import com.britero.protectiondirecte.api.model.ScenarioConfigurationApiModel
import com.britero.protectiondirecte.api.model.ScenarioListResponseApiModel
import com.britero.protectiondirecte.api.model.TemplateScenarioListApiModel

interface ScenarioApiProvider {
    suspend fun getScenarios(systemId: Int): Result<ScenarioListResponseApiModel>
    /**
     * Creating and updating take the same NewScenarioApiModel and return the saved
     * ScenarioApiModel. Updating also needs the scenario id.
     */
    suspend fun createScenario(systemId: Int, newScenarioApiModel: NewScenarioApiModel): Result<ScenarioApiModel>
    suspend fun updateScenario(systemId: Int, scenarioId: Int, newScenarioApiModel: NewScenarioApiModel): Result<ScenarioApiModel>
    suspend fun deleteScenario(systemId: Int, scenarioId: Int): Result<Unit>
    suspend fun executeScenario(systemId: Int, scenarioId: Int): Result<Unit>
    suspend fun getConfiguration(systemId: Int): Result<ScenarioConfigurationApiModel>
    suspend fun getAvailableActions(systemId: Int): Result<ScenarioAvailableActionListApiModel>
    suspend fun getTemplates(systemId: Int): Result<TemplateScenarioListApiModel>
    /**
     * Returns the same list model as getScenarios, so callers can handle both results the same
     * way.
     */
    suspend fun createDefaultScenarios(systemId: Int): Result<ScenarioListResponseApiModel>
}
