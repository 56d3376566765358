/*
 * Keeps a local table of a system's favorites in step with the server, exposes them as flows, and
 * carries out each favorite's action. Writes go to the server first, and only a successful server
 * reply is mirrored into the favorite table, while reads come from the DAOs and repositories as
 * flows. Running a favorite loads its row, turns it into a Favorite with a resolved label, and
 * sends it to the system-state, automatism or scenario path by type. Alert scenarios go through
 * WorkManager instead, and the caller suspends until the work reaches a final state.
 */
package com.britero.protectiondirecte.usecase.impl

import android.content.Context
import android.util.Log
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.api.dto.AutomatismCommandInputDto
import com.britero.protectiondirecte.api.dto.FavoriteInputDto
import com.britero.protectiondirecte.api.dto.StateCommandInputDto
import com.britero.protectiondirecte.api.model.AutomatismCommandApiModel
import com.britero.protectiondirecte.api.model.CommandResponseApiModel
import com.britero.protectiondirecte.api.model.FavoriteApiModel
import com.britero.protectiondirecte.api.provider.FavoriteApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.dao.FavoriteDao
import com.britero.protectiondirecte.db.dao.GroupDao
import com.britero.protectiondirecte.db.dao.RightDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.db.entity.FavoriteEntity
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import com.britero.protectiondirecte.domain.Favorite
import com.britero.protectiondirecte.domain.SystemCommand
import com.britero.protectiondirecte.domain.favorite.FavoriteType
import com.britero.protectiondirecte.domain.right.Universe
import com.britero.protectiondirecte.infrastructure.exception.FavoriteOverflowException
import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.FavoriteExecuteResultModel
import com.britero.protectiondirecte.ui.systemhome.SystemCommandResultModel
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import com.britero.protectiondirecte.usecase.dto.FavoriteDto
import com.britero.protectiondirecte.utils.FavoriteHelper.toFavoriteEntities
import com.britero.protectiondirecte.utils.FavoriteHelper.toFavoriteEntity
import com.britero.protectiondirecte.worker.AlertScenarioExecutionWorker
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FavoriteUseCaseImpl(
    internal val context: Context,
    private val hagerDatabase: HagerDatabase,
    private val favoriteApiProvider: FavoriteApiProvider,
    private val systemRepository: SystemRepository,
    private val automatismRepository: AutomatismRepository,
    private val scenarioRepository: ScenarioRepository,
) : FavoriteUseCase {
    /**
     * Each DAO is fetched from the database on first use and then reused.
     */
    private val groupDao: GroupDao by lazy {
        hagerDatabase.groupDao()
    }
    private val rightDao: RightDao by lazy {
        hagerDatabase.rightDao()
    }
    private val systemDao: SystemDao by lazy {
        hagerDatabase.systemDao()
    }
    private val favoriteDao: FavoriteDao by lazy {
        hagerDatabase.favoriteDao()
    }

    /**
     * A failed server response leaves the local favorites as they are, with no error passed to the
     * caller.
     */
    override suspend fun loadFavorites(systemId: Int) {
        val response = favoriteApiProvider.getFavorites(systemId)

        if (response.isSuccess) {
            val favoritesApiModel = response.getOrThrow()
            val favoriteEntities = favoritesApiModel.toFavoriteEntities(systemId = systemId)
            // Checks that the system row still exists, so that a response arriving after the
            // system was removed writes nothing.
            val system = systemDao.getBySystemId(systemId).firstOrNull()
            if (system != null) {
                // Runs the delete and the insert in one transaction, so they apply together or not
                // at all.
                hagerDatabase.runInTransaction {
                    favoriteDao.deleteAll()
                    favoriteDao.insert(*favoriteEntities.toTypedArray())
                }
            } else {
                Log.d(TAG, "loadFavorites: aborted system doesn't exists anymore")
            }
        }
    }

    /**
     * Emits only after each of the three access flows has emitted once, then again on every later
     * change to any of them.
     */
    override fun hasAccessToFavorites(systemId: Int): Flow<Boolean> {
        return combine(
            hasAccessToAlarm(systemId),
            hasAccessToAutomatism(systemId),
            hasAccessToScenarios(systemId),
            ::hasAccessToFavorites
        )
    }

    /**
     * The automatism and scenario flows are combined only for their timing: their values are
     * ignored, but each emission recomputes the list. The labels read in mapEntityToFavorite then
     * follow renamed automatisms or scenarios.
     */
    override fun getMyFavorites(systemId: Int): Flow<List<Favorite>> =
        combine(
            favoriteDao.getAllBySystemId(systemId),
            automatismRepository.getAutomatisms(systemId),
            scenarioRepository.getScenarios(systemId)
        ) { favoriteEntities, _, _, ->
            favoriteEntities
                .filter { it.type != FavoriteType.UNKNOWN }
                .map { mapEntityToFavorite(it) }
                .sortedBy { it.position }
        }

    override suspend fun addFavorite(systemId: Int, addFavoriteDto: FavoriteDto): Result<Unit> {
        Log.d(TAG, "addFavorite: ")
        // UNKNOWN has no server type, so it yields null and the elvis returns a failure before any
        // network call.
        val favoriteApiModelType = when (addFavoriteDto.type) {
            FavoriteType.SYSTEM_STATE -> FavoriteApiModel.Type.SYSTEMSTATE
            FavoriteType.COMMAND -> FavoriteApiModel.Type.COMMAND
            FavoriteType.SCENARIO -> FavoriteApiModel.Type.SCENARIO
            FavoriteType.UNKNOWN -> null
        } ?: return Result.failure(NullPointerException())

        // With MAX_FAVORITES_COUNT at 4, positions 0 to 3 are allowed. A fifth favorite gets
        // position 4 and fails with FavoriteOverflowException.
        val position = getNextPositionAvailable(systemId)
        if (position >= MAX_FAVORITES_COUNT) {
            return Result.failure(FavoriteOverflowException())
        }

        val favoriteInputDto = FavoriteInputDto(
            type = favoriteApiModelType,
            actionId = addFavoriteDto.actionId,
            favoriteTitle = addFavoriteDto.favoriteTitle,
            command = addFavoriteDto.command,
            order = position
        )

        // A server failure passes through unchanged, and an exception thrown by the local insert
        // also becomes a failure through mapCatching.
        return favoriteApiProvider.addFavorite(systemId, favoriteInputDto)
            .mapCatching { favoriteApiModel ->
                val favoriteEntity =
                    favoriteApiModel.toFavoriteEntity(systemId)
                favoriteDao.insert(favoriteEntity)
            }
    }

    override suspend fun updateFavorite(
        systemId: Int,
        favoriteId: Int,
        topazeId: Int,
        updateFavoriteDto: FavoriteDto
    ): Result<Unit> {
        // topazeId is sent to the server call, while favoriteId keys the local row read and
        // written here.
        Log.d(TAG, "updateFavorite: ")
        val favoriteApiModelType = when (updateFavoriteDto.type) {
            FavoriteType.SYSTEM_STATE -> FavoriteApiModel.Type.SYSTEMSTATE
            FavoriteType.COMMAND -> FavoriteApiModel.Type.COMMAND
            FavoriteType.SCENARIO -> FavoriteApiModel.Type.SCENARIO
            FavoriteType.UNKNOWN -> null
        } ?: return Result.failure(NullPointerException())

        // The update sends the favorite's own position, and only the title returned by the server
        // is written back locally.
        val position = favoriteDao.getById(favoriteId).firstOrNull()?.position
            ?: return Result.failure(NullPointerException())

        val favoriteInputDto = FavoriteInputDto(
            type = favoriteApiModelType,
            actionId = updateFavoriteDto.actionId,
            favoriteTitle = updateFavoriteDto.favoriteTitle,
            command = updateFavoriteDto.command,
            order = position
        )

        // A server failure leaves the local title untouched.
        return favoriteApiProvider.updateFavorite(systemId, topazeId, favoriteInputDto)
            .mapCatching { favoriteApiModel ->
                favoriteDao.updateFavoriteTitle(favoriteId, favoriteApiModel.favoriteTitle.orEmpty())
            }
    }

    override suspend fun executeFavorite(
        systemId: Int,
        favoriteId: Int
    ): Result<FavoriteExecuteResultModel> {
        // The local row is the only source for the favorite's type, command and actionId; without
        // it there is nothing to send.
        val favoriteEntity = favoriteDao.getById(favoriteId).firstOrNull()
            ?: return Result.failure(NullPointerException())

        val favorite = mapEntityToFavorite(favoriteEntity)

        return when (favorite.type) {
            FavoriteType.SYSTEM_STATE -> {
                val executeFavoriteResult = executeSystemFavorite(favorite, systemId)
                // The three branches share one pattern: on failure the original exception is
                // rethrown into a new Result. The !! cannot fail because a non-success Result
                // always holds an exception.
                if (executeFavoriteResult.isSuccess) {
                    runCatching {
                        val commandResponseApiModel = executeFavoriteResult.getOrThrow()
                        // Copies the server's command response into the UI result, so the caller
                        // can show the new system state and any defaults or open issues.
                        val systemCommandResultModel = SystemCommandResultModel(
                            commandStatus = commandResponseApiModel.commandStatus,
                            defaults = commandResponseApiModel.defaults,
                            systemState = commandResponseApiModel.systemState,
                            openedIssueNumbers = commandResponseApiModel.openedIssueNumbers
                        )
                        FavoriteExecuteResultModel(favorite, systemCommandResultModel)
                    }
                } else {
                    Result.failure(executeFavoriteResult.exceptionOrNull()!!)
                }
            }

            FavoriteType.COMMAND -> {
                val executeFavoriteResult = executeCommandAutomatismFavorite(favorite, systemId)
                if (executeFavoriteResult.isSuccess) {
                    runCatching {
                        FavoriteExecuteResultModel(favorite)
                    }
                } else {
                    Result.failure(executeFavoriteResult.exceptionOrNull()!!)
                }
            }

            FavoriteType.SCENARIO -> {
                val executeFavoriteResult = executeScenarioFavorite(favorite, systemId)
                if (executeFavoriteResult.isSuccess) {
                    runCatching {
                        FavoriteExecuteResultModel(favorite)
                    }
                } else {
                    Result.failure(executeFavoriteResult.exceptionOrNull()!!)
                }
            }

            else -> Result.failure(Exception())
        }
    }

    override suspend fun executeAlertScenarioFavorite(
        systemId: Int,
        favoriteId: Int
    ): Result<FavoriteExecuteResultModel> {
        val favoriteEntity = favoriteDao.getById(favoriteId).firstOrNull()
            ?: return Result.failure(NullPointerException())

        val favorite =
            mapEntityToFavorite(favoriteEntity)

        return when (favorite.type) {
            FavoriteType.SCENARIO -> {
                // For scenarios, actionId holds the scenario id as text. A missing or non-numeric
                // value fails here before any work is enqueued.
                val scenarioId =
                    favorite.actionId?.toIntOrNull() ?: return Result.failure(NullPointerException())

                val workRequest = buildAlertScenarioExecutionWorkRequest(systemId, scenarioId)
                WorkManager.getInstance(context).enqueue(workRequest)
                // Suspends until the enqueued work is finished. Only SUCCEEDED counts as success,
                // and FAILED or CANCELLED both return a plain failure.
                val result = getResultFromWorker(workRequest.id)
                when(result.state) {
                    WorkInfo.State.SUCCEEDED -> Result.success(FavoriteExecuteResultModel(favorite))
                    else -> Result.failure(Exception())
                }
            }
            else -> Result.failure(IllegalArgumentException("Invalid favorite type: ${favorite.type.name}"))
        }
    }

    private fun buildAlertScenarioExecutionWorkRequest(systemId: Int, scenarioId: Int) : OneTimeWorkRequest{
        // Expedited work falls back to ordinary work when the expedited quota is used up, instead
        // of being rejected.
        val workRequest = OneTimeWorkRequest.Builder(AlertScenarioExecutionWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(
                Data.Builder()
                    .putInt("SYSTEM_ID_KEY", systemId)
                    .putInt("SCENARIO_ID_KEY", scenarioId)
                    .build()
            )
            .build()

        return workRequest
    }

    private suspend fun getResultFromWorker(workRequestId: UUID) : WorkInfo {
        // Switches to the main thread because LiveData.observeForever must be called there.
        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                val workInfoLiveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(workRequestId)
                // Resumes once the work has reached a final state
                val workerObserver = object : Observer<WorkInfo> {
                    // LiveData sends the current WorkInfo as soon as the observer is added, so
                    // work that has already finished resumes at once.
                    override fun onChanged(value: WorkInfo) {
                        if (value.state.isFinished) {
                            // Removes the observer before resuming, so the continuation is resumed
                            // only once even if more updates arrive.
                            workInfoLiveData.removeObserver(this)
                            continuation.resume(value)
                        }
                    }
                }
                workInfoLiveData.observeForever(workerObserver)
            }
        }
    }

    private suspend fun executeSystemFavorite(
        favorite: Favorite,
        systemId: Int
    ): Result<CommandResponseApiModel> {
        // The stored system supplies the session id that the state command needs. A system missing
        // from storage fails before the call is made.
        val systemEntity = systemRepository.getSystemById(systemId).first()
            ?: return Result.failure(NullPointerException())

        val command = favorite.command ?: return Result.failure(NullPointerException())

        // The favorite's command string is sent as the target system state.
        val stateCommandInputDto = StateCommandInputDto(
            ttmSessionId = systemEntity.ttmSessionId,
            systemId = systemId,
            systemState = command
        )

        return systemRepository.switchSystem(systemId, stateCommandInputDto)
    }

    private suspend fun executeCommandAutomatismFavorite(
        favorite: Favorite,
        systemId: Int
    ): Result<Unit> {
        val command = favorite.command
        val actionId = favorite.actionId

        if (command == null || actionId == null) {
            return Result.failure(NullPointerException())
        }

        // valueOf needs the exact constant name. Any other string throws IllegalArgumentException,
        // which leaves this method as an exception, not as a failure Result.
        val automatismCommand = AutomatismCommandApiModel.valueOf(command)
        val automatismCommandInputDto = AutomatismCommandInputDto(automatismCommand, 0)

        return automatismRepository.sendAutomatismCommand(
            systemId = systemId,
            automatismId = actionId,
            automatismCommandInputDto = automatismCommandInputDto
        )
    }

    /**
     * Like the alert path, this needs a numeric actionId, but it runs the scenario directly
     * through the repository without WorkManager.
     */
    private suspend fun executeScenarioFavorite(
        favorite: Favorite,
        systemId: Int
    ): Result<Unit> {
        val scenarioId = favorite.actionId?.toIntOrNull()
            ?: return Result.failure(NullPointerException())

        return scenarioRepository.executeScenario(systemId = systemId, scenarioId = scenarioId)
    }

    /**
     * The server delete runs first. The local row is removed only after it succeeds, and a missing
     * local row is not an error.
     */
    override suspend fun removeFavorite(systemId: Int, favoriteId: Int, topazeId: Int): Result<Unit> =
        favoriteApiProvider.removeFavorite(systemId, topazeId).mapCatching {
            val favorites = favoriteDao.getAllBySystemId(systemId).firstOrNull()
            val favorite = favorites?.singleOrNull { it.id == favoriteId }
            if (favorite != null) {
                favoriteDao.delete(favorite)
            }

            // Gives mapCatching the Unit value that the Result<Unit> needs.
            Unit
        }

    /**
     * A system-state favorite always counts. A scenario favorite counts only if one of its actions
     * is a state command, and a missing row or any other type gives false.
     */
    override suspend fun isFavoriteStateCommand(favoriteId: Int) : Boolean{
        val favorite = favoriteDao.getById(favoriteId).firstOrNull()

        return if (favorite != null) {
            when(favorite.type) {
                FavoriteType.SYSTEM_STATE -> true
                FavoriteType.SCENARIO -> isFavoriteScenarioStateCommand(favorite)
                else -> false
            }
        } else false
    }

    override suspend fun getScenarioFromFavorite(favoriteId: Int) : ScenarioEntity? {
        val favorite = favoriteDao.getById(favoriteId).firstOrNull()
        return if (favorite != null && favorite.type == FavoriteType.SCENARIO) {
            // Uses toInt, not toIntOrNull, so a non-numeric actionId throws NumberFormatException
            // instead of returning null.
            favorite.actionId?.let { scenarioRepository.getScenarioById(it.toInt()).firstOrNull() }
        } else null
    }

    /**
     * Returns the lowest unused position, counting up from 0. For example, taken positions 0, 1
     * and 3 give 2, and no favorites give 0.
     */
    private suspend fun getNextPositionAvailable(systemId: Int): Int {
        val systemFavorites = favoriteDao.getAllBySystemId(systemId).firstOrNull() ?: emptyList()
        var position = 0

        while (true) {
            val favoriteWithSamePosition = systemFavorites.singleOrNull { it.position == position }
            if (favoriteWithSamePosition != null) {
                position++
            } else {
                break
            }
        }

        return position
    }

    private suspend fun isFavoriteScenarioStateCommand(favorite: FavoriteEntity) : Boolean{
        // Checks the type again so the method stays correct when called on its own.
        if(favorite.type != FavoriteType.SCENARIO) return false
        val scenarioId = favorite.actionId?.toInt() ?: return false
        val scenario = scenarioRepository
            .getScenarioById(scenarioId)
            .firstOrNull() ?: return false
        // A missing actionId or a scenario that cannot be found gives false rather than an error.
        return scenario.actions.any { it.command.isStateCommand() }
    }

    /**
     * The alarm rights and the system's groups together decide alarm access; the result is
     * recomputed whenever either source emits.
     */
    override fun hasAccessToAlarm(systemId: Int): Flow<Boolean> =
        combine(
            rightDao.getByUniverse(systemId, Universe.ALARM),
            groupDao.getAllBySystemId(systemId),
            ::isAlarmAccessible
        )

    /**
     * Same pattern for automatisms: the automatism rights are paired with the system's current
     * automatisms.
     */
    private fun hasAccessToAutomatism(systemId: Int) =
        combine(
            rightDao.getByUniverse(systemId, Universe.AUTOMATISM),
            automatismRepository.getAutomatisms(systemId),
            ::isAutomatismAccessible
        )

    /**
     * Same pattern for scenarios: the scenario rights are paired with the system's current
     * scenarios.
     */
    private fun hasAccessToScenarios(systemId: Int) =
        combine(
            rightDao.getByUniverse(systemId, Universe.SCENARIO),
            scenarioRepository.getScenarios(systemId),
            ::isScenarioAccessible
        )

    /**
     * Only the display name is computed here; every other field is copied from the entity as is.
     */
    private suspend fun mapEntityToFavorite(favoriteEntity: FavoriteEntity): Favorite {
        val favoriteLabel = when (favoriteEntity.type) {
            // Only three system commands have a label. Any other command string gives an empty
            // name.
            FavoriteType.SYSTEM_STATE -> when (favoriteEntity.command) {
                SystemCommand.PARTIAL_1.command -> context.getString(R.string.system_home_system_state_on_partial_one)
                SystemCommand.PARTIAL_2.command -> context.getString(R.string.system_home_system_state_on_partial_two)
                SystemCommand.PRESENCE.command -> context.getString(R.string.system_home_system_state_on_presence)
                else -> ""
            }

            // first() waits for the repository's first emission. An unknown automatism or a
            // missing actionId gives an empty name.
            FavoriteType.COMMAND -> favoriteEntity.actionId?.let { actionId ->
                automatismRepository.getAutomatismById(
                    actionId
                ).first()?.label ?: ""
            } ?: ""

            // Like the command case, but toInt throws on a non-numeric actionId instead of giving
            // an empty name.
            FavoriteType.SCENARIO -> favoriteEntity.actionId?.let { actionId ->
                scenarioRepository.getScenarioById(actionId.toInt()).first()?.name ?: ""
            } ?: ""

            FavoriteType.UNKNOWN -> ""
        }

        return Favorite(
            id = favoriteEntity.id,
            topazeId = favoriteEntity.topazeId,
            type = favoriteEntity.type,
            actionId = favoriteEntity.actionId,
            favoriteTitle = favoriteEntity.favoriteTitle,
            command = favoriteEntity.command,
            position = favoriteEntity.position,
            name = favoriteLabel
        )
    }

    companion object {
        internal const val TAG = "FavoriteUseCaseImpl"
        /**
         * Caps favorites per system at 4, so addFavorite accepts positions 0 to 3 only.
         */
        private const val MAX_FAVORITES_COUNT = 4
    }
}
