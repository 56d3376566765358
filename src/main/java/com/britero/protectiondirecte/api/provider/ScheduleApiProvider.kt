/*
 * Declares the suspend calls that read and change a system's on/off schedule and toggle its global
 * activation, each wrapped in a Result.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.model.OnOffProgramApiModel
import com.britero.protectiondirecte.api.model.ScheduleApiModel

interface ScheduleApiProvider {
    suspend fun getSchedule(systemId: Int): Result<ScheduleApiModel>
    suspend fun addSchedule(systemId: Int, onOffProgramApiModel: OnOffProgramApiModel): Result<Unit>
    /**
     * Editing takes the same program model as adding, while deleting needs only the schedule id.
     */
    suspend fun editSchedule(systemId: Int, onOffProgramApiModel: OnOffProgramApiModel): Result<Unit>
    suspend fun deleteSchedule(systemId: Int, scheduleId: Int): Result<Unit>
    suspend fun setGlobalActivation(systemId: Int, isActivate: Boolean): Result<Unit>
}
