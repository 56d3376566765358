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
    // Loading precedes the request; exactly one Success or Error follows, depending on the result.
    emit(PostDataResult.Loading())
    // The single universeAutomatism flag sets both enableAutomatism and setupAutomatism, and home
    // is always sent as unauthorized whatever the model holds. Each right group becomes one alarm
    // group keyed by its index; an empty list sends no groups.
    UserAccessRightsInputDto(
        alarm = AlarmRightsConfiguration(
            authorization = rights.universeAlarms,
            groups = rights.rightGroups.map { righGroup ->
                GroupRightsConfiguration(
                    index = righGroup.index,
                    authorization = righGroup.active,
                )
            },
        ),
        enableAutomatism = RightConfiguration(
            authorization = rights.universeAutomatism,
        ),
        setupAutomatism = RightConfiguration(
            authorization = rights.universeAutomatism,
        ),
        home = RightConfiguration(
            authorization = false,
        ),
        enableScenario = RightConfiguration(
            authorization = rights.universeScenarios,
        ),
        video = RightConfiguration(
            authorization = rights.universeVideo,
        ),
    ).run {
        repository.updateUserAccessRights(
            systemId = systemId,
            userId = userId,
            userAccessRights = this,
        )
    }.also { result -> if (result.isSuccess) emit(PostDataResult.Success(Unit)) }.exceptionOrNull()?.let { throwable ->
        emit(PostDataResult.Error(throwable = throwable))
    }
}
