/*
 * Holds the program being edited on screen and sends it to, or deletes it from, the schedule
 * repository. Each edit method changes one shared ProgramModel in place and posts that same object
 * to currentProgram so observers redraw. submitProgram and deleteProgram each return a fresh
 * LiveData that emits Loading and then either Success or Error. Before sending, the model is
 * turned into the API model, with its day number mapped to a named day and only the selected
 * groups kept.
 */
package com.britero.protectiondirecte.ui.systemhome.program

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.api.model.OnOffProgramApiModel
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.ScheduleRepository
import kotlinx.coroutines.Dispatchers

class ProgramEditViewModel(private val scheduleRepository: ScheduleRepository) : ViewModel() {

    companion object {
        private const val TAG = "ProgramEditViewModel"
    }

    /**
     * Starts as an empty program until setProgram is called. Every edit mutates this one instance,
     * so observers always receive the same object reference.
     */
    private var currentLocalProgram = ProgramModel(listOf())
    val currentProgram: LiveData<ProgramModel> get() = mutableCurrentProgram

    private val mutableCurrentProgram = MutableLiveData<ProgramModel>()

    fun setProgram(programModel: ProgramModel) {
        currentLocalProgram = programModel
        // postValue hands the value to the main thread later, so these edit methods may be called
        // from any thread.
        mutableCurrentProgram.postValue(currentLocalProgram)
    }

    fun activate() {
        currentLocalProgram.activate = true
        mutableCurrentProgram.postValue(currentLocalProgram)
    }

    fun deactivate() {
        currentLocalProgram.activate = false
        mutableCurrentProgram.postValue(currentLocalProgram)
    }

    fun setTime(hourOfDay: Int, minute: Int) {
        currentLocalProgram.hour = hourOfDay
        currentLocalProgram.minute = minute
        mutableCurrentProgram.postValue(currentLocalProgram)
    }

    fun checkAllGroups(isChecked: Boolean) {
        currentLocalProgram.groups.forEach { it.isSelected = isChecked }
        mutableCurrentProgram.postValue(currentLocalProgram)
    }

    fun checkGroup(groupIndex: Int) {
        // single throws if no group, or more than one group, has this index. The call flips the
        // current selection rather than setting it.
        currentLocalProgram.groups.single { it.index == groupIndex }.apply {
            isSelected = !isSelected
        }
        mutableCurrentProgram.postValue(currentLocalProgram)
    }

    fun setDay(day: Int) {
        currentLocalProgram.day = day
        mutableCurrentProgram.postValue(currentLocalProgram)
    }

    /**
     * Sends the programModel argument, not currentLocalProgram, so the caller decides which state
     * gets submitted.
     */
    fun submitProgram(systemId: Int, programModel: ProgramModel): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {

        emit(PostDataResult.Loading())
        Log.d(TAG, "submitProgram: $programModel")

        val onOffProgramApiModel = programModel.toOnOffProgramApiModel()

        val postScheduleResult = scheduleRepository.postSchedule(systemId, onOffProgramApiModel)

        // On success exceptionOrNull gives null, so only one of Success or Error follows Loading.
        if (postScheduleResult.isSuccess) {
            emit(PostDataResult.Success(Unit))
        }

        postScheduleResult.exceptionOrNull()?.let {
            emit(PostDataResult.Error(it))
        }
    }

    fun deleteProgram(systemId: Int, scheduleId: Int): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {

        emit(PostDataResult.Loading())
        Log.d(TAG, "deleteProgram: $scheduleId")

        val deleteScheduleResult = scheduleRepository.deleteSchedule(systemId, scheduleId)

        if (deleteScheduleResult.isSuccess) {
            emit(PostDataResult.Success(Unit))
        }

        deleteScheduleResult.exceptionOrNull()?.let {
            emit(PostDataResult.Error(it))
        }
    }

    /**
     * Only selected groups are sent, by index. For example, groups 1, 2 and 3 with only 2 selected
     * give groups = [2].
     */
    private fun ProgramModel.toOnOffProgramApiModel(): OnOffProgramApiModel {
        return OnOffProgramApiModel(
            day = dayIdToApiModel(day),
            hour = hour,
            minute = minute,
            command = activate,
            groups = groups.filter { it.isSelected }.map { it.index },
            id = id,
        )
    }

    /**
     * Day numbers run from 1 for Sunday to 7 for Saturday. Any other value, such as 0 or 8,
     * becomes UNKNOWN instead of throwing.
     */
    private fun dayIdToApiModel(dayId: Int): OnOffProgramApiModel.Day {
        return when (dayId) {
            1 -> OnOffProgramApiModel.Day.SUNDAY
            2 -> OnOffProgramApiModel.Day.MONDAY
            3 -> OnOffProgramApiModel.Day.TUESDAY
            4 -> OnOffProgramApiModel.Day.WEDNESDAY
            5 -> OnOffProgramApiModel.Day.THURSDAY
            6 -> OnOffProgramApiModel.Day.FRIDAY
            7 -> OnOffProgramApiModel.Day.SATURDAY
            else -> OnOffProgramApiModel.Day.UNKNOWN
        }
    }
}
