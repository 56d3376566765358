/*
 * Serves scenario requests from in-memory demo data held by the injected DemoProvider, so no
 * network call is made and the systemId arguments are never read. Reads turn the stored demo
 * records into API models. Create, update and delete change the shared
 * demoProvider.demoData.scenarios list in place, so later calls see those changes until
 * createDefaultScenarios restores the list from originalDemoData. Enum fields are stored as raw
 * values and turned back into API enums by matching each entry's value. Several calls wait one
 * second before answering.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.demo.DemoScenario
import com.britero.protectiondirecte.api.demo.DemoScenarioCommand
import com.britero.protectiondirecte.api.model.DelayConfigurationApiModel
import com.britero.protectiondirecte.api.model.NewScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioActionApiModel
import com.britero.protectiondirecte.api.model.ScenarioActionCommandApiModel
import com.britero.protectiondirecte.api.model.ScenarioActionTypeApiModel
import com.britero.protectiondirecte.api.model.ScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioAvailableActionApiModel
import com.britero.protectiondirecte.api.model.ScenarioAvailableActionListApiModel
import com.britero.protectiondirecte.api.model.ScenarioConfigurationApiModel
import com.britero.protectiondirecte.api.model.ScenarioListResponseApiModel
import com.britero.protectiondirecte.api.model.ScenarioTriggerTypeApiModel
import com.britero.protectiondirecte.api.model.TemplateScenarioListApiModel
import com.britero.protectiondirecte.api.model.TriggerConfigurationApiModel
import com.britero.protectiondirecte.api.provider.ScenarioApiProvider
import kotlinx.coroutines.delay

internal class DemoScenarioApiProviderImpl(
    private val demoProvider: DemoProvider
) : ScenarioApiProvider {
    /**
     * Returns every current demo scenario, including ones added or changed by earlier create and
     * update calls.
     */
    override suspend fun getScenarios(systemId: Int): Result<ScenarioListResponseApiModel> {
        delay(1000L)
        return Result.success(
            ScenarioListResponseApiModel(demoProvider.demoData.scenarios.map { it.toScenarioApiModel() })
        )
    }

    override suspend fun createDefaultScenarios(systemId: Int): Result<ScenarioListResponseApiModel> {
        // Restore the demo scenarios from the original demo data
        demoProvider.demoData.scenarios = demoProvider.originalDemoData.scenarios.toMutableList()
        // Goes through getScenarios, so the reply includes the one-second wait and is built the
        // same way as a normal listing.
        return getScenarios(systemId)
    }

    override suspend fun getTemplates(systemId: Int): Result<TemplateScenarioListApiModel> {
        // Each entries.single lookup throws if no enum entry, or more than one, has the stored
        // value; that exception escapes this call instead of becoming a Result failure.
        return Result.success(TemplateScenarioListApiModel(demoProvider.demoData.scenarioConfig.templates.map { template ->
            NewScenarioApiModel(
                actions = template.actions.map { action ->
                    ScenarioActionApiModel(
                        command = ScenarioActionCommandApiModel(
                            id = action.command.id,
                            isAlertLauncher = action.command.isAlertLauncher
                        ),
                        rank = action.rank,
                        type = ScenarioActionTypeApiModel.entries.single { it.value == action.type },
                        null
                    )
                },
                active = template.active,
                triggerType = ScenarioTriggerTypeApiModel.entries.single { it.value == template.triggerType },
                name = template.name
            )
        }))
    }

    override suspend fun getAvailableActions(systemId: Int): Result<ScenarioAvailableActionListApiModel> {
        return Result.success(ScenarioAvailableActionListApiModel(demoProvider.demoData.scenarioConfig.actions.map { action ->
            ScenarioAvailableActionApiModel(
                commands = action.commands.map { command -> ScenarioActionCommandApiModel(
                    id = command.id, isAlertLauncher = command.isAlertLauncher
                ) },
                label = action.label,
                type = ScenarioActionTypeApiModel.entries.single { it.value == action.type },
                typeId = action.typeId
            )
        }))
    }

    /**
     * Only waits and reports success; no demo data is read or changed.
     */
    override suspend fun executeScenario(systemId: Int, scenarioId: Int): Result<Unit> {
        delay(1000L)
        return Result.success(Unit)
    }

    override suspend fun getConfiguration(systemId: Int): Result<ScenarioConfigurationApiModel> {
        return Result.success(ScenarioConfigurationApiModel(
            delay = demoProvider.demoData.scenarioConfig.delay.run {
                DelayConfigurationApiModel(
                    intervalSeconds = intervalSeconds,
                    maxSeconds = maxSeconds,
                    minSeconds = minSeconds
                )
            },
            triggers = demoProvider.demoData.scenarioConfig.triggers.map {
                TriggerConfigurationApiModel(
                    maxNumber = it.maxNumber,
                    name = TriggerConfigurationApiModel.Name.entries.single { name -> name.value == it.name },
                    type = TriggerConfigurationApiModel.Type.entries.single { type -> type.value == it.type }
                )
            }
        ))
    }

    override suspend fun createScenario(
        systemId: Int,
        newScenarioApiModel: NewScenarioApiModel
    ): Result<ScenarioApiModel> {
        delay(1000L)
        // The new id is one more than the highest id in use, or 1 when the list is empty: with ids
        // 3 and 7 it is 8. If the highest id is deleted, that id can be given out again.
        val newScenario = mapToDemoScenario(
            newScenarioApiModel,
            newScenarioId = demoProvider.demoData.scenarios.maxOfOrNull { it.id }?.plus(1) ?: 1
        )
        demoProvider.demoData.scenarios.add(newScenario)
        return Result.success(newScenario.toScenarioApiModel())
    }

    override suspend fun updateScenario(
        systemId: Int,
        scenarioId: Int,
        newScenarioApiModel: NewScenarioApiModel
    ): Result<ScenarioApiModel> {
        delay(1000L)
        // The stored record is rebuilt from the request and keeps the caller's scenarioId.
        val updatedScenario = mapToDemoScenario(newScenarioApiModel, newScenarioId = scenarioId)
        // If no scenario has this id, indexOfFirst gives -1 and the assignment throws instead of
        // returning a Result failure.
        demoProvider.demoData.scenarios[demoProvider.demoData.scenarios.indexOfFirst { it.id == scenarioId }] = updatedScenario
        return Result.success(updatedScenario.toScenarioApiModel())
    }

    /**
     * Turns request models into the stored form. A missing action label is stored as an empty
     * string. A null name throws at the !! check before anything is stored.
     */
    private fun mapToDemoScenario(newScenarioModel: NewScenarioApiModel, newScenarioId: Int): DemoScenario {
        return DemoScenario(
            newScenarioModel.actions.map { action ->
                DemoScenario.DemoScenarioAction(
                    DemoScenarioCommand(action.command.id, action.command.isAlertLauncher),
                    action.rank,
                    action.type.value,
                    action.label ?: ""
                )
            },
            newScenarioModel.active,
            newScenarioId,
            newScenarioModel.name!!,
            newScenarioModel.triggerType.value
        )
    }

    /**
     * Converts a stored record back to an API model. The raw action and trigger values must match
     * exactly one API enum entry each. The two nulls fill the model fields that the demo does not
     * store.
     */
    private fun DemoScenario.toScenarioApiModel(): ScenarioApiModel {
        return ScenarioApiModel(
            actions.map { action ->
                ScenarioActionApiModel(
                    ScenarioActionCommandApiModel(action.command.id, action.command.isAlertLauncher),
                    action.rank,
                    ScenarioActionTypeApiModel.entries.single { it.value == action.type },
                    null,
                    null,
                    action.label
                )
            },
            active,
            id,
            ScenarioTriggerTypeApiModel.entries.single { it.value == triggerType },
            name
        )
    }

    override suspend fun deleteScenario(systemId: Int, scenarioId: Int): Result<Unit> {
        delay(1000L)
        // As in updateScenario, an unknown id gives index -1, so removeAt throws and no scenario
        // is removed.
        demoProvider.demoData.scenarios.removeAt(demoProvider.demoData.scenarios.indexOfFirst { it.id == scenarioId })
        return Result.success(Unit)
    }
}
