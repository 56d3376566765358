/*
 * Declares schedule calls for a system: read it, post an on/off program, delete an entry by id,
 * and switch global activation, all returning Result.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.api.model.OnOffProgramApiModel
import com.britero.protectiondirecte.api.model.ScheduleApiModel

interface ScheduleRepository {
    suspend fun getSchedule(systemId: Int): Result<ScheduleApiModel>
    suspend fun postSchedule(systemId: Int, onOffProgramApiModel: OnOffProgramApiModel): Result<Unit>
    suspend fun deleteSchedule(systemId: Int, scheduleId: Int): Result<Unit>
    suspend fun setGlobalActivation(systemId: Int, isActivate: Boolean): Result<Unit>
}
