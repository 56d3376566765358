/*
 * Exposes scenario screens' data and actions as LiveData, each keyed by a system id. Most one-shot
 * operations run in a liveData(IO) block: they emit PostDataResult.Loading, call
 * ScenarioRepository or FavoriteUseCase, then emit Success or Error from the onSuccess/onFailure
 * branches. Scenario lists are instead derived by combining the stored scenario flow with the
 * favorites flow, so they update whenever either changes. Private and internal extension functions
 * convert between database entities, API models and UI models. Alert scenario confirmation is
 * handed to WorkManager rather than run in this class.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.britero.protectiondirecte.api.model.NewScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioActionApiModel
import com.britero.protectiondirecte.api.model.ScenarioActionCommandApiModel
import com.britero.protectiondirecte.api.model.ScenarioActionTypeApiModel
import com.britero.protectiondirecte.api.model.ScenarioTriggerTypeApiModel
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import com.britero.protectiondirecte.domain.favorite.FavoriteType
import com.britero.protectiondirecte.domain.right.Universe
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommand
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommandType
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerAvailability
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.RightRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import com.britero.protectiondirecte.worker.AlertScenarioExecutionWorker
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * The repositories and use case come in through the constructor; two of them are internal, so code
 * elsewhere in the module that is given this view model can reach them.
 */
class ScenarioViewModel(
    internal val scenarioRepository: ScenarioRepository,
    internal val favoriteUseCase: FavoriteUseCase,
    private val rightRepository: RightRepository
) : ViewModel() {

    companion object {
        internal const val TAG = "ScenarioViewModel"
    }

    /**
     * Converts the rights flow to LiveData, so observers get a new value each time the flow emits
     * while they are active.
     */
    fun hasAccessToScenarioUniverse(systemId: Int) =
        rightRepository.hasAccessToUniverse(systemId, Universe.SCENARIO).asLiveData()

    fun isScenarioFirmwareUpToDate(systemId: Int) = scenarioRepository.isScenarioFirmwareUpToDate(systemId).asLiveData()

    /**
     * Emits no scenario data, only the outcome of the refresh: Loading, then Success(Unit) or
     * Error with the failure's throwable.
     */
    fun refreshScenarios(systemId: Int) = liveData(IO) {
        emit(PostDataResult.Loading())

        scenarioRepository.refreshScenarios(systemId).onSuccess {
            emit(PostDataResult.Success(Unit))
        }.onFailure {
            emit(PostDataResult.Error(it))
            Log.e(TAG, "refreshScenarios: error=$it")
        }
    }

    /**
     * combine recomputes the whole list whenever either flow emits. A scenario is a favorite when
     * any favorite has type SCENARIO and an actionId equal to the scenario id as text; for
     * example, id 12 matches actionId "12". A favorite of another type with the same actionId does
     * not count.
     */
    fun getScenarios(systemId: Int): LiveData<List<ScenarioModel>> =
        scenarioRepository.getScenarios(systemId).combine(favoriteUseCase.getMyFavorites(systemId)) { scenarios, myFavorites ->
            scenarios.map { scenario ->
                val isFavorite = myFavorites.any {
                    it.type == FavoriteType.SCENARIO && it.actionId == scenario.id.toString()
                }
                scenario.toScenarioModel(isFavorite)
            }
        }.asLiveData()

    /**
     * Takes only the first emission of the availability flow, so later changes are not delivered.
     * first() throws if the flow completes without emitting.
     */
    fun getScenarioTriggerAvailability(systemId: Int): LiveData<List<ScenarioTriggerAvailability>> {
        return liveData(IO) {
            emit(scenarioRepository.getTriggerTypeAvailability(systemId).first())
        }
    }

    fun getTemplates(systemId: Int): LiveData<PostDataResult<List<ScenarioTemplateModel>>> = liveData(IO) {
        emit(PostDataResult.Loading())

        scenarioRepository.getTemplates(systemId).onSuccess {
            var templates = it.scenarios.map { template ->
                template.toScenarioTemplateModel()
            }

            // Hide templates whose trigger type has no free slot left
            scenarioRepository.getTriggerTypeAvailability(systemId).first().forEach {
                // Any trigger type with zero or fewer free slots removes every template of that
                // type. For example, if type A has 0 slots and type B has 2, A's templates are
                // dropped and B's are kept. Trigger types missing from the availability list keep
                // their templates.
                if (it.nbSlotAvailable <= 0) {
                    templates = templates.filterNot { template ->
                        template.triggerType == it.triggerType
                    }
                }
            }

            emit(PostDataResult.Success(templates))
        }.onFailure {
            emit(PostDataResult.Error(it))
        }
    }

    /**
     * Builds one group per API action. Each command's availability comes from
     * scenarioModel.isCommandAddable for that action and command, so the same catalogue can show
     * different enabled commands for different scenarios being edited.
     */
    fun loadActions(systemId: Int, scenarioModel: ScenarioModel) = liveData(IO) {
        emit(PostDataResult.Loading())

        scenarioRepository.getActions(systemId).onSuccess {
            val actions = it.actions.map { action ->
                ScenarioActionGroupModel(
                    actionType = ScenarioActionType.getNameByApiValue(action.type.value),
                    actionTypeId = action.typeId,
                    label = action.label,
                    commands = action.commands.map { command ->
                        ScenarioActionGroupModel.ScenarioAddCommandModel(
                            isAvailable = scenarioModel.isCommandAddable(action, command),
                            command = ScenarioActionCommand(
                                ScenarioActionCommandType.getNameByApiValue(command.id),
                                command.isAlertLauncher
                            )
                        )
                    }
                )
            }

            emit(PostDataResult.Success(actions))

            Log.d(TAG, "loadActions success ${it.actions}")
        }.onFailure {
            emit(PostDataResult.Error(it))
            Log.e(TAG, "loadActions onFailure $it")
        }
    }

    fun getConfiguration(systemId: Int) = liveData(IO) {
        emit(PostDataResult.Loading())
        scenarioRepository.getConfiguration(systemId).onSuccess {
            emit(PostDataResult.Success(it))
        }.onFailure {
            emit(PostDataResult.Error(it))
        }
    }

    /**
     * Emits a single Boolean with no Loading state. Capacity is the sum of maxNumber over all
     * configured triggers. The current count is the first emission of the scenario flow, or 0 if
     * it emits nothing. For example, maxNumber values 3 and 2 give 5; with 4 scenarios the result
     * is true, and with 5 it is false. A configuration failure yields false.
     */
    fun canAddScenario(systemId: Int) = liveData(IO) {
        scenarioRepository.getConfiguration(systemId).onSuccess { configuration ->
            val nbScenario = scenarioRepository.getScenarios(systemId).firstOrNull()?.size ?: 0
            val maxCapacity = configuration.triggers.sumOf { it.maxNumber }
            emit(maxCapacity - nbScenario > 0)
        }.onFailure {
            emit(false)
        }
    }

    /**
     * The result carries no data: Success(Unit) on completion, or Error with the throwable.
     */
    fun executeScenario(systemId: Int, scenarioId: Int) = liveData(IO) {
        emit(PostDataResult.Loading())

        scenarioRepository.executeScenario(systemId, scenarioId).onSuccess {
            emit(PostDataResult.Success(Unit))
        }.onFailure {
            emit(PostDataResult.Error(it))
        }
    }

    fun createScenario(systemId: Int, scenarioModel: ScenarioModel) = liveData(IO) {
        emit(PostDataResult.Loading())

        // Converted before the request is sent, inside the coroutine; see toNewScenarioApiModel
        // for the matching rule it relies on.
        val newScenarioApiModel = scenarioModel.toNewScenarioApiModel()
        scenarioRepository.createScenario(
            systemId,
            newScenarioApiModel
        ).onSuccess {
            emit(PostDataResult.Success(Unit))
        }.onFailure {
            emit(PostDataResult.Error(it))
        }
    }

    /**
     * Delegates to the updateScenario overload that takes the model, this view model and the
     * system id, run inside this LiveData's block.
     */
    fun updateScenario(systemId: Int, scenarioModel: ScenarioModel): LiveData<PostDataResult<Unit>> = liveData(IO) {
        updateScenario(scenarioModel, this@ScenarioViewModel, systemId)
    }

    /**
     * Same delegation pattern as updateScenario, with the deleteScenario overload.
     */
    fun deleteScenario(systemId: Int, scenarioModel: ScenarioModel): LiveData<PostDataResult<Unit>> = liveData(IO) {
        deleteScenario(scenarioModel, this@ScenarioViewModel, systemId)
    }

    /**
     * Same delegation pattern as updateScenario, with the addToFavorite overload, passing the
     * scenario id rather than the model.
     */
    fun addToFavorite(systemId: Int, scenarioModelId: Int): LiveData<PostDataResult<Unit>> = liveData(IO) {
        addToFavorite(scenarioModelId, this@ScenarioViewModel, systemId)
    }

    /**
     * Takes one snapshot of the favorites. If the favorites flow emits nothing, an Error wrapping
     * NullPointerException is emitted and no removal is attempted.
     */
    fun removeFromFavorite(systemId: Int, scenarioModelId: Int) = liveData(IO) {
        val myFavorites = favoriteUseCase.getMyFavorites(systemId).firstOrNull()

        if (myFavorites == null) {
            emit(PostDataResult.Error(NullPointerException()))
            return@liveData
        }

        // No SCENARIO favorite for this id, or more than one, is reported as an error. The
        // favorite's actionId is the scenario id as a string.
        myFavorites.singleOrNull {
            it.type == FavoriteType.SCENARIO && it.actionId == scenarioModelId.toString()
        }?.also { favoriteToRemove ->
            favoriteUseCase.removeFavorite(
                systemId,
                favoriteToRemove.id,
                favoriteToRemove.topazeId
            ).onSuccess {
                emit(PostDataResult.Success(Unit))
            }.onFailure {
                emit(PostDataResult.Error(it))

                Log.e(TAG, "addToFavorite: error: $it")
            }
        } ?: emit(PostDataResult.Error(NoSuchElementException()))
    }

    /**
     * A null name becomes an empty string. Action and trigger types are re-resolved from their API
     * values, and actions are copied into a mutable list so the editor can change them.
     */
    private fun ScenarioEntity.toScenarioModel(isFavorite: Boolean) = ScenarioModel(
        id = id,
        name = name ?: "",
        actions = actions.map {
            ScenarioActionModel(
                command = it.command,
                rank = it.rank,
                type = ScenarioActionType.getNameByApiValue(it.type.apiValue),
                typeId = it.typeId,
                value = it.value,
                label = it.label
            )
        }.toMutableList(),
        active = isActive,
        triggerType = ScenarioTriggerType.getNameByApiValue(triggerType.apiValue),
        isFavorite = isFavorite,
        isActionPending = isActionPending
    )

    /**
     * Unlike entity actions, each command here is rebuilt from the API command id and its
     * alert-launcher flag. A null template name also becomes an empty string.
     */
    private fun NewScenarioApiModel.toScenarioTemplateModel(): ScenarioTemplateModel {
        return ScenarioTemplateModel(
            name = name ?: "",
            actions = actions.map {
                ScenarioActionModel(
                    command = ScenarioActionCommand(
                        ScenarioActionCommandType.getNameByApiValue(it.command.id),
                        it.command.isAlertLauncher
                    ),
                    rank = it.rank,
                    type = ScenarioActionType.getNameByApiValue(it.type.value),
                    typeId = it.typeId,
                    value = it.value,
                    label = it.label
                )
            }.toMutableList(),
            active = active,
            triggerType = ScenarioTriggerType.getNameByApiValue(triggerType.value)
        )
    }

    /**
     * Each action type and the trigger type must match exactly one API enum value by apiValue.
     * single throws NoSuchElementException when nothing matches and IllegalArgumentException when
     * several do.
     */
    internal fun ScenarioModel.toNewScenarioApiModel() = NewScenarioApiModel(
        name = name,
        actions = actions.map {
            ScenarioActionApiModel(
                command = ScenarioActionCommandApiModel(
                    id = it.command.type.apiValue,
                    isAlertLauncher = it.command.isAlertLauncher
                ),
                rank = it.rank,
                type = ScenarioActionTypeApiModel.values().single { type ->
                    type.value == it.type.apiValue
                },
                typeId = it.typeId,
                value = it.value,
                label = it.label
            )
        },
        active = active,
        triggerType = ScenarioTriggerTypeApiModel.values().single { trigger ->
            trigger.value == triggerType.apiValue
        }
    )

    /**
     * Fire-and-forget: nothing is returned, so the caller never sees the outcome. Expedited
     * execution falls back to ordinary work when the expedited quota is used up. The ids are
     * passed under the keys SYSTEM_ID_KEY and SCENARIO_ID_KEY, which the worker has to read by the
     * same names.
     */
    fun confirmAlertScenarioExecution(context: Context, systemId: Int, scenarioId: Int) {
        val alertScenarioRequest = OneTimeWorkRequest.Builder(AlertScenarioExecutionWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(
                Data.Builder()
                    .putInt("SYSTEM_ID_KEY", systemId)
                    .putInt("SCENARIO_ID_KEY", scenarioId)
                    .build()
            )
            .build()

        // Plain enqueue, not unique work, so each call schedules a separate run.
        WorkManager.getInstance(context).enqueue(alertScenarioRequest)
    }
}
