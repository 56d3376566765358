/*
 * Exposes scenario operations for a system as suspend functions returning a Kotlin Result, each
 * forwarding one call to a client inherited from CoreApiProvider. Calls that return a body go
 * through getApiResult, while execute and delete, which return Result<Unit>, go through
 * getApiResponseResult. Listing, default creation, create, update and delete use
 * topazeApiLongTimeout, and templates, available actions, configuration and execute use topazeApi.
 * The class holds no state of its own, so the calls need no particular order.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import android.util.Log

import com.britero.protectiondirecte.api.model.NewScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioAvailableActionListApiModel
import com.britero.protectiondirecte.api.model.ScenarioConfigurationApiModel
import com.britero.protectiondirecte.api.model.ScenarioListResponseApiModel
import com.britero.protectiondirecte.api.model.TemplateScenarioListApiModel
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.api.provider.ScenarioApiProvider

/**
 * The context is passed straight to CoreApiProvider and is not kept here.
 */
class ScenarioApiProviderImpl(
    context: Context
) : CoreApiProvider(context), ScenarioApiProvider {
    override suspend fun getScenarios(systemId: Int): Result<ScenarioListResponseApiModel> {
        return getApiResult {
            topazeApiLongTimeout.getScenarios(systemId)
        }
    }

    /**
     * Default creation returns the same list model as getScenarios.
     */
    override suspend fun createDefaultScenarios(systemId: Int): Result<ScenarioListResponseApiModel> {
        return getApiResult {
            topazeApiLongTimeout.createDefaultScenarios(systemId)
        }
    }

    override suspend fun getTemplates(systemId: Int): Result<TemplateScenarioListApiModel> {
        // Only the template, available-action and configuration reads log their systemId at debug
        // level.
        Log.d(TAG, "getTemplates(systemId=$systemId)")

        return getApiResult {
            topazeApi.getScenarioTemplates(systemId)
        }
    }

    override suspend fun getAvailableActions(systemId: Int): Result<ScenarioAvailableActionListApiModel> {
        Log.d(TAG, "getAvailableActions(systemId=$systemId)")

        return getApiResult {
            topazeApi.getScenarioAvailableActions(systemId)
        }
    }

    override suspend fun getConfiguration(systemId: Int): Result<ScenarioConfigurationApiModel> {
        Log.d(TAG, "getConfiguration(systemId=$systemId)")

        return getApiResult {
            topazeApi.getScenarioConfiguration(systemId)
        }
    }

    /**
     * A Result<Unit> carries no body, so callers learn only whether the call succeeded or failed.
     */
    override suspend fun executeScenario(systemId: Int, scenarioId: Int): Result<Unit> {
        return getApiResponseResult {
            topazeApi.executeScenario(systemId, scenarioId)
        }
    }

    override suspend fun createScenario(
        systemId: Int,
        newScenarioApiModel: NewScenarioApiModel
    ): Result<ScenarioApiModel> {
        return getApiResult {
            topazeApiLongTimeout.createScenario(systemId, newScenarioApiModel)
        }
    }

    /**
     * Update sends the same NewScenarioApiModel type as creation, addressed by scenarioId.
     */
    override suspend fun updateScenario(
        systemId: Int,
        scenarioId: Int,
        newScenarioApiModel: NewScenarioApiModel
    ): Result<ScenarioApiModel> {
        return getApiResult {
            topazeApiLongTimeout.updateScenario(systemId, scenarioId, newScenarioApiModel)
        }
    }

    override suspend fun deleteScenario(systemId: Int, scenarioId: Int): Result<Unit> {
        return getApiResponseResult {
            topazeApiLongTimeout.deleteScenario(systemId, scenarioId)
        }
    }

    companion object {
        /**
         * Tag used by the debug logs above.
         */
        private const val TAG = "ScenarioApiProviderImpl"
    }
}
