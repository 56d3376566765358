/*
 * Forwards schedule operations for a system to the schedule API provider and returns each call's
 * Result unchanged; only saving chooses between two endpoints.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.api.model.OnOffProgramApiModel
import com.britero.protectiondirecte.api.model.ScheduleApiModel
import com.britero.protectiondirecte.api.provider.ScheduleApiProvider
import com.britero.protectiondirecte.repository.ScheduleRepository

class ScheduleRepositoryImpl(
    private val scheduleApiProvider: ScheduleApiProvider,
) : ScheduleRepository {
    /**
     * Saves a program as create-or-update: a null id means the program is new and goes to
     * addSchedule, while any id goes to editSchedule.
     */
    override suspend fun postSchedule(
        systemId: Int,
        onOffProgramApiModel: OnOffProgramApiModel,
    ): Result<Unit> =
        if (onOffProgramApiModel.id == null) {
            scheduleApiProvider.addSchedule(systemId, onOffProgramApiModel)
        } else {
            // A program with id 5, for example, takes this branch.
            scheduleApiProvider.editSchedule(systemId, onOffProgramApiModel)
        }

    override suspend fun deleteSchedule(
        systemId: Int,
        scheduleId: Int,
    ): Result<Unit> = scheduleApiProvider.deleteSchedule(systemId, scheduleId)

    override suspend fun getSchedule(systemId: Int): Result<ScheduleApiModel> = scheduleApiProvider.getSchedule(systemId)

    /**
     * isActivate is passed through as the global on/off flag for the system's schedule.
     */
    override suspend fun setGlobalActivation(
        systemId: Int,
        isActivate: Boolean,
    ): Result<Unit> = scheduleApiProvider.setGlobalActivation(systemId, isActivate)

    companion object {
        private val TAG = ScheduleRepositoryImpl::class.java.simpleName
    }
}
