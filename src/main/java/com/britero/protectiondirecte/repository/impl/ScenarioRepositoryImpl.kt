/*
 * Keeps a local database copy of a system's scenarios in step with the remote scenario API and
 * exposes it to callers. Reads of scenarios come from DAO flows, while create, update, delete and
 * execute go to the API first and touch the database only afterwards. refreshScenarios replaces
 * the stored list with the server's, asking the server to create default scenarios when it reports
 * none. Templates, available actions and trigger configuration are kept in memory after their
 * first successful fetch. Trigger slot availability joins the live scenario flow with that
 * configuration.
 */
package com.britero.protectiondirecte.repository.impl

import android.util.Log
import com.britero.protectiondirecte.api.model.NewScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioActionApiModel
import com.britero.protectiondirecte.api.model.ScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioAvailableActionListApiModel
import com.britero.protectiondirecte.api.model.ScenarioListResponseApiModel
import com.britero.protectiondirecte.api.model.TemplateScenarioListApiModel
import com.britero.protectiondirecte.api.provider.ScenarioApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.dao.AlarmDao
import com.britero.protectiondirecte.db.dao.ScenarioDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import com.britero.protectiondirecte.domain.scenario.ScenarioAction
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommand
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommandType
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.domain.scenario.ScenarioConfiguration
import com.britero.protectiondirecte.domain.scenario.ScenarioConfigurationDelay
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerAvailability
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerConfiguration
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType
import com.britero.protectiondirecte.repository.ScenarioRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

// provide api and db cache
class ScenarioRepositoryImpl(
    private val scenarioApiProvider: ScenarioApiProvider,
    private val hagerDatabase: HagerDatabase
) : ScenarioRepository {
    // internal caching
    private var availableActionList: ScenarioAvailableActionListApiModel? = null
    /**
     * Like availableActionList, this cache has no systemId key: once a fetch succeeds, the stored
     * value is returned for any systemId passed later, for the life of this instance. Failed
     * fetches are never stored, so they are retried on the next call.
     */
    private var templateList: TemplateScenarioListApiModel? = null
    private var scenarioConfiguration: ScenarioConfiguration? = null

    /**
     * The DAOs are obtained from the database only on first use.
     */
    private val systemDao by lazy { hagerDatabase.systemDao() }
    private val scenarioDao by lazy { hagerDatabase.scenarioDao() }
    private val alarmDao by lazy { hagerDatabase.alarmDao() }

    override suspend fun refreshScenarios(systemId: Int): Result<Unit> {
        return loadOrCreateScenarios(systemId)
            .mapCatching { response ->
                val scenarioEntities = response.scenarios.map { it.toScenarioEntity(systemId) }
                // The stored list is rewritten only if the system row still exists, judged by the
                // first emission of its flow. The delete and insert run in one transaction so they
                // commit together. deleteAll takes no systemId, so it clears every stored
                // scenario, not only this system's.
                systemDao.getBySystemId(systemId).firstOrNull()?.let {
                    hagerDatabase.runInTransaction {
                        scenarioDao.deleteAll()
                        scenarioDao.insert(*scenarioEntities.toTypedArray())
                    }
                } ?: Log.d(TAG, "refreshScenarios: aborted system doesn't exists anymore")
            }
    }

    override fun isScenarioFirmwareUpToDate(systemId: Int): Flow<Boolean> {
        return alarmDao.getBySystemId(systemId)
            .map {
                // A missing alarm row counts as not authorized, so the flow emits false.
                it?.isScenarioAuthorized ?: false
            }
    }

    /**
     * A failed fetch is returned as is. An empty list means no default scenarios exist yet, so the
     * result of createDefaultScenarios, success or failure, is returned in place of the empty
     * response. For example, 0 scenarios from the server leads to the defaults being created, and
     * that response is what refreshScenarios stores.
     */
    private suspend fun loadOrCreateScenarios(systemId: Int): Result<ScenarioListResponseApiModel> {
        val response = scenarioApiProvider.getScenarios(systemId)
        return if (response.isFailure) {
            response
        } else {
            val scenariosResponseModel = response.getOrThrow()
            // check default scenarios exist by checking that scenario list is not empty
            if (scenariosResponseModel.scenarios.isEmpty()) {
                scenarioApiProvider.createDefaultScenarios(systemId)
            } else {
                Result.success(scenariosResponseModel)
            }
        }
    }

    override fun getScenarios(systemId: Int): Flow<List<ScenarioEntity>> {
        return scenarioDao.getScenarios(systemId)
    }

    override fun getScenarioById(scenarioId: Int): Flow<ScenarioEntity?> {
        return scenarioDao.getById(scenarioId)
    }

    override suspend fun getTemplates(systemId: Int): Result<TemplateScenarioListApiModel> {
        // The cached list is wrapped in a fresh success. Otherwise the API result is returned and
        // stored only when it succeeds.
        return templateList?.let { Result.success(it) }
            ?: scenarioApiProvider.getTemplates(systemId)
                .onSuccess { templateList = it }
    }

    override suspend fun getActions(systemId: Int): Result<ScenarioAvailableActionListApiModel> {
        return availableActionList?.let { Result.success(it) }
            ?: scenarioApiProvider.getAvailableActions(systemId)
                .onSuccess { availableActionList = it }
    }

    override suspend fun executeScenario(systemId: Int, scenarioId: Int): Result<Unit> {
        // The scenario's running flag is set before the call and cleared after it, whether the
        // returned Result is a success or a failure.
        scenarioDao.updateScenario(scenarioId, true)
        val result = scenarioApiProvider.executeScenario(systemId, scenarioId)
        scenarioDao.updateScenario(scenarioId, false)
        return result
    }

    override suspend fun getConfiguration(systemId: Int): Result<ScenarioConfiguration> {
        return scenarioConfiguration?.let { Result.success(it) }
            ?: scenarioApiProvider.getConfiguration(systemId)
                .mapCatching { configApiModel ->
                    val delay =
                        ScenarioConfigurationDelay(
                            minSeconds = configApiModel.delay.minSeconds,
                            maxSeconds = configApiModel.delay.maxSeconds,
                            intervalSeconds = configApiModel.delay.intervalSeconds
                        )
                    // One entry is built for each known trigger type, in enum order. A type the
                    // server does not list, or lists more than once, gets maxNumber 0 because
                    // singleOrNull returns null. For example, server triggers [A max 3] with enum
                    // types A and B give A=3 and B=0.
                    ScenarioTriggerType.values().map { triggerType ->
                        val availability = configApiModel.triggers
                            .singleOrNull { it.name.value == triggerType.apiValue }
                        // The configuration is cached only when this mapping finishes without
                        // throwing, because it runs inside mapCatching.
                        ScenarioTriggerConfiguration(
                            triggerType = triggerType,
                            maxNumber = availability?.maxNumber ?: 0
                        )
                    }.let { triggers ->
                        ScenarioConfiguration(delay, triggers)
                            .also { scenarioConfiguration = it }
                    }
                }
    }

    override suspend fun createScenario(
        systemId: Int,
        newScenarioApiModel: NewScenarioApiModel
    ): Result<Unit> {
        return scenarioApiProvider.createScenario(systemId, newScenarioApiModel)
            .mapCatching {
                // The scenario the server returns, not the submitted model, is what gets stored,
                // so the local row matches the server's version.
                val entity = it.toScenarioEntity(systemId)
                scenarioDao.insert(entity)
            }
    }

    override suspend fun updateScenario(
        systemId: Int,
        scenarioId: Int,
        newScenarioApiModel: NewScenarioApiModel
    ): Result<Unit> {
        return scenarioApiProvider.updateScenario(systemId, scenarioId, newScenarioApiModel)
            .mapCatching {
                val entity = it.toScenarioEntity(systemId)
                // Update stores the server's returned scenario through the same insert call used
                // for creation.
                scenarioDao.insert(entity)
            }
    }

    override suspend fun deleteScenario(systemId: Int, scenarioId: Int): Result<Unit> {
        return scenarioApiProvider.deleteScenario(systemId, scenarioId)
            .mapCatching {
                // The local row is removed only after the server confirms the delete.
                scenarioDao.deleteById(scenarioId)
            }
    }

    /**
     * The configuration is fetched once, when this function runs, and wrapped in flowOf, so the
     * result re-emits only when the scenario list changes. Free slots are maxNumber minus the
     * number of stored scenarios with that trigger: max 5 with 2 used gives 3. If the
     * configuration cannot be fetched, the flow emits an empty list.
     */
    override suspend fun getTriggerTypeAvailability(systemId: Int): Flow<List<ScenarioTriggerAvailability>> {
        return getScenarios(systemId).combine(
            flowOf(getConfiguration(systemId).getOrNull())
        ) { scenarios, configuration ->
            configuration?.triggers?.map { trigger ->
                ScenarioTriggerAvailability(
                    triggerType = trigger.triggerType,
                    nbSlotAvailable = trigger.maxNumber - scenarios.count { it.triggerType == trigger.triggerType }
                )
            } ?: emptyList()
        }
    }

    /**
     * A trigger value matching no enum entry, or more than one, maps to UNDEFINED instead of
     * throwing.
     */
    private fun ScenarioApiModel.toScenarioEntity(systemId: Int): ScenarioEntity {
        return ScenarioEntity(
            id = id,
            systemId = systemId,
            name = name,
            actions = actions.map { it.toScenarioAction() },
            isActive = active,
            triggerType = ScenarioTriggerType.values().singleOrNull { it.apiValue == triggerType.value }
                ?: ScenarioTriggerType.UNDEFINED
        )
    }

    /**
     * An unknown command id gives UNDEFINED. single throws when no action type matches or when
     * more than one matches.
     */
    private fun ScenarioActionApiModel.toScenarioAction(): ScenarioAction {
        return ScenarioAction(
            command = ScenarioActionCommand(
                type = ScenarioActionCommandType.getNameByApiValue(command.id),
                isAlertLauncher = command.isAlertLauncher
            ),
            rank = rank,
            type = ScenarioActionType.values().single { it.apiValue == type.value },
            typeId = typeId,
            value = value,
            label = label
        )
    }

    companion object {
        private const val TAG = "ScenarioRepositoryImpl"
    }
}
