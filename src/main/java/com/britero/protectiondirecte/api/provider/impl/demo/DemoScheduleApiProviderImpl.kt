/*
 * Implements ScheduleApiProvider for demo mode without any behaviour: each of its five methods
 * throws DemoApiNotImplementedException instead of returning a Result, so callers get an exception
 * rather than a failure value.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.model.OnOffProgramApiModel
import com.britero.protectiondirecte.api.model.ScheduleApiModel
import com.britero.protectiondirecte.api.provider.ScheduleApiProvider
import com.britero.protectiondirecte.infrastructure.exception.DemoApiNotImplementedException

class DemoScheduleApiProviderImpl : ScheduleApiProvider {
    override suspend fun addSchedule(
        systemId: Int,
        onOffProgramApiModel: OnOffProgramApiModel
    ): Result<Unit> {
        // The throw leaves the suspend function directly, so nothing that inspects the returned
        // Result is reached.
        throw DemoApiNotImplementedException()
    }

    override suspend fun editSchedule(
        systemId: Int,
        onOffProgramApiModel: OnOffProgramApiModel
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun deleteSchedule(systemId: Int, scheduleId: Int): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun getSchedule(systemId: Int): Result<ScheduleApiModel> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun setGlobalActivation(systemId: Int, isActivate: Boolean): Result<Unit> {
        throw DemoApiNotImplementedException()
    }
}
