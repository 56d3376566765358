/*
 * Implements ScheduleApiProvider by sending each schedule operation for a given system id through
 * the inherited topazeApiLongTimeout client. Each method is a suspend call that wraps its request
 * in an inherited helper and returns a Result. Add, edit and get use getApiResult, while delete
 * and global activation use getApiResponseResult.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import com.britero.protectiondirecte.api.dto.ScheduleActivationInputDto
import com.britero.protectiondirecte.api.model.OnOffProgramApiModel
import com.britero.protectiondirecte.api.model.ScheduleApiModel
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.api.provider.ScheduleApiProvider

class ScheduleApiProviderImpl(context: Context) : CoreApiProvider(context), ScheduleApiProvider {
    override suspend fun addSchedule(
        systemId: Int,
        onOffProgramApiModel: OnOffProgramApiModel
    ): Result<Unit> {
        return getApiResult {
            topazeApiLongTimeout.addSchedule(systemId, onOffProgramApiModel)
        }
    }

    override suspend fun editSchedule(
        systemId: Int,
        onOffProgramApiModel: OnOffProgramApiModel
    ): Result<Unit> {
        return getApiResult {
            // The path takes the schedule id from the model itself, so a null id makes the !!
            // throw a NullPointerException instead of issuing the edit call.
            topazeApiLongTimeout.editSchedule(
                systemId,
                onOffProgramApiModel.id!!,
                onOffProgramApiModel
            )
        }
    }

    override suspend fun deleteSchedule(
        systemId: Int,
        scheduleId: Int
    ): Result<Unit> {
        return getApiResponseResult {
            topazeApiLongTimeout.deleteSchedule(systemId, scheduleId)
        }
    }

    override suspend fun getSchedule(systemId: Int): Result<ScheduleApiModel> {
        return getApiResult {
            topazeApiLongTimeout.getSchedule(systemId)
        }
    }

    override suspend fun setGlobalActivation(systemId: Int, isActivate: Boolean): Result<Unit> {
        return getApiResponseResult {
            // The boolean flag is wrapped in a ScheduleActivationInputDto before it is passed to
            // the API method.
            topazeApiLongTimeout.setGlobalActivation(systemId, ScheduleActivationInputDto(isActivate))
        }
    }
}
