/*
 * Pushes a user's new system code and optional video code for one system, emitting Loading, then
 * Success(Unit) or an Error with the failure's throwable, on the LiveData scope it extends.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import androidx.lifecycle.LiveDataScope
import com.britero.protectiondirecte.api.dto.UserAccessCodesInputDto
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.UserRepository

internal suspend fun LiveDataScope<PostDataResult<Unit>>.emitUpdateUserAccessCodes(
    repository: UserRepository,
    systemCode: String,
    videoCode: String?,
    systemId: Int,
    userId: String
) {
    emit(PostDataResult.Loading())
    // systemCode is sent as the DTO's code field, and a null videoCode is passed through
    // unchanged.
    UserAccessCodesInputDto(
        code = systemCode,
        videoCode = videoCode,
    ).run {
        repository.updateUserAccessCodes(
            systemId = systemId,
            userId = userId,
            userAccessCodesInputDto = this,
        )
    }.also { result -> if (result.isSuccess) emit(PostDataResult.Success(Unit)) }.exceptionOrNull()?.let { throwable ->
        emit(PostDataResult.Error(exception = throwable))
    }
}
