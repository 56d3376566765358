/*
 * Loads a system's on/off schedule and republishes it as screen-ready state: a global activation
 * flag, a list of program models and a flag saying the program limit is reached. Each public
 * action returns its own LiveData that emits Loading, then Success or Error, while the fetched
 * data itself reaches observers through the three shared LiveData fields. Loading the schedule
 * also reads the system's current groups, so each program lists every group along with whether
 * that program targets it.
 */
package com.britero.protectiondirecte.ui.systemhome.program

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.api.model.OnOffProgramApiModel
import com.britero.protectiondirecte.domain.SystemGroup
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.GroupRepository
import com.britero.protectiondirecte.repository.ScheduleRepository
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

class ProgramViewModel(
    private val scheduleRepository: ScheduleRepository,
    private val groupRepository: GroupRepository
) : ViewModel() {

    private val _globalActivation = MutableLiveData<Boolean>()
    val globalActivation: LiveData<Boolean> = _globalActivation

    private val _programs = MutableLiveData<List<ProgramModel>>()
    val programs: LiveData<List<ProgramModel>> = _programs

    private val _isProgramThresholdReached = MutableLiveData<Boolean>()
    val isProgramThresholdReached: LiveData<Boolean> = _isProgramThresholdReached

    /**
     * Success only signals that the fields were refreshed; observers read the schedule from
     * globalActivation, programs and isProgramThresholdReached.
     */
    fun loadSchedule(context: Context, systemId: Int) = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        val result = refreshSchedule(context, systemId)

        result.onSuccess {
            emit(PostDataResult.Success(Unit))
        }.onFailure { exception ->
            emit(PostDataResult.Error(exception))
        }
    }

    /**
     * The shared globalActivation field is not updated here, so it keeps its old value until the
     * schedule is loaded again.
     */
    fun setGlobalActivation(systemId: Int, isActivate: Boolean) = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())

        val result = scheduleRepository.setGlobalActivation(systemId, isActivate)
        result.onFailure { exception ->
            emit(PostDataResult.Error(exception))
        }.onSuccess {
            emit(PostDataResult.Success(Unit))
        }
    }

    /**
     * A failed fetch is returned as it is; any exception thrown while mapping or reading groups is
     * caught by runCatching and returned as a failure.
     */
    private suspend fun refreshSchedule(context: Context, systemId: Int): Result<Unit> {
        val response = scheduleRepository.getSchedule(systemId)

        response.onFailure {
            return Result.failure(it)
        }

        // Example of the threshold: 50 programs with no server maximum gives 50 >= 50, so the flag
        // is true; a null program list counts as 0.
        return runCatching {
            val data = response.getOrThrow()

            // postValue is used because this runs on the IO dispatcher, off the main thread.
            _globalActivation.postValue(data.globalActivation)
            // first() takes a single snapshot of the groups, so group changes made later do not
            // reach this list until the next refresh.
            _programs.postValue(
                toProgramModelList(
                    data.programs,
                    context,
                    groupRepository.getSystemGroups(systemId).first()
                )
            )

            // Default limit of 50 programs when the server does not provide one
            _isProgramThresholdReached.postValue(
                (data.programs?.count() ?: 0) >= (data.maxProgramCount ?: 50)
            )
        }
    }

    fun getSystemGroups(systemId: Int) =
        groupRepository.getSystemGroups(systemId).asLiveData()

    private fun toProgramModelList(
        programs: List<OnOffProgramApiModel>?,
        context: Context,
        systemGroups: List<SystemGroup>
    ): List<ProgramModel> {
        val models = mutableListOf<ProgramModel>()
        programs?.forEach { program ->
            val id = program.id
            val hour = program.hour
            val minute = program.minute
            val command = program.command
            val day = program.day
            val groups = program.groups

            // Programs missing any required field, or with an UNKNOWN day, are dropped without
            // error, which keeps toDayOfWeek from throwing.
            if (command == null || day == null || day == OnOffProgramApiModel.Day.UNKNOWN) {
                return@forEach
            }

            if (hour == null || id == null || groups == null || minute == null) {
                return@forEach
            }

            // Example: system groups 1, 2 and 3 with program groups [2] give three entries, and
            // only group 2 is marked as selected.
            models.add(
                ProgramModel(
                    toDayOfWeek(day),
                    hour,
                    minute,
                    command,
                    (systemGroups.map { systemGroup ->
                        ProgramGroupModel(
                            systemGroup.groupIndex,
                            systemGroup.getGroupName(context),
                            groups.any { group ->
                                group == systemGroup.groupIndex
                            }
                        )
                    }).toMutableList(),
                    id
                )
            )
        }
        return models
    }

    /**
     * Returns the java.util.Calendar constants, where SUNDAY is 1 and MONDAY is 2; UNKNOWN has no
     * mapping and throws.
     */
    private fun toDayOfWeek(day: OnOffProgramApiModel.Day) = when (day) {
        OnOffProgramApiModel.Day.MONDAY -> Calendar.MONDAY
        OnOffProgramApiModel.Day.TUESDAY -> Calendar.TUESDAY
        OnOffProgramApiModel.Day.WEDNESDAY -> Calendar.WEDNESDAY
        OnOffProgramApiModel.Day.THURSDAY -> Calendar.THURSDAY
        OnOffProgramApiModel.Day.FRIDAY -> Calendar.FRIDAY
        OnOffProgramApiModel.Day.SATURDAY -> Calendar.SATURDAY
        OnOffProgramApiModel.Day.SUNDAY -> Calendar.SUNDAY
        OnOffProgramApiModel.Day.UNKNOWN -> {
            throw IndexOutOfBoundsException()
        }
    }
}
