/*
 * Converts a UserRightsModel into the access-rights payload for one user on one system, sends it
 * through the repository and reports progress on the LiveData scope it extends. The flow is
 * Loading first, then the repository call, then Success(Unit) when the result succeeds or an Error
 * wrapping the throwable from exceptionOrNull.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import androidx.lifecycle.LiveDataScope
import com.britero.protectiondirecte.api.dto.AlarmRightsConfiguration
import com.britero.protectiondirecte.api.dto.GroupRightsConfiguration
import com.britero.protectiondirecte.api.dto.RightConfiguration
import com.britero.protectiondirecte.api.dto.UserAccessRightsInputDto
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.UserRepository

internal suspend fun LiveDataScope<PostDataResult<Unit>>.emitUpdateUserAccessRights(
    repository: UserRepository,
    rights: UserRightsModel,
    systemId: Int,
    userId: String
) {
    // Loading goes out first so observers can show progress while updateUserAccessRights suspends.
    emit(PostDataResult.Loading())
    // The single universeAutomatism flag sets both automatism and lights, and receivers is always
    // sent as inactive whatever the model holds. Each right group becomes one alarm
    // group keyed by its index; an empty list sends no groups.
    UserAccessRightsInputDto(
        alarms = AlarmRightsConfiguration(
            active = rights.universeAlarms,
            groupRights = rights.rightGroups.map { righGroup ->
                GroupRightsConfiguration(
                    index = righGroup.index,
                    active = righGroup.active,
                )
            },
        ),
        automatism = RightConfiguration(
            active = rights.universeAutomatism,
        ),
        lights = RightConfiguration(
            active = rights.universeAutomatism,
        ),
        receivers = RightConfiguration(
            active = false,
        ),
        scenarios = RightConfiguration(
            active = rights.universeScenarios,
        ),
        videos = RightConfiguration(
            active = rights.universeVideo,
        ),
    ).run {
        // The alarms list keeps the order of rightGroups: groups 1 (active) and 3 (inactive) go
        // out as entries index 1 true and index 3 false. After the call, Success(Unit) is emitted
        // only when isSuccess holds, and Error only when exceptionOrNull yields a throwable.
        repository.updateUserAccessRights(
            systemId = systemId,
            userId = userId,
            userAccessRightsInputDto = this,
        )
    }.also { result -> if (result.isSuccess) emit(PostDataResult.Success(Unit)) }.exceptionOrNull()?.let { throwable ->
        emit(PostDataResult.Error(exception = throwable))
    }
}
