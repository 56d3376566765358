/*
 * Sends a user's email address to the repository, keyed by userId alone with no system id. It
 * emits Loading, then Success(Unit) or an Error wrapping the failure's throwable, on the LiveData
 * scope it extends.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import androidx.lifecycle.LiveDataScope
import com.britero.protectiondirecte.api.dto.UserEmailInputDto
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.UserRepository

internal suspend fun LiveDataScope<PostDataResult<Unit>>.emitUpdateUserEmail(repository: UserRepository, user: AbstractUserModel) {
    emit(PostDataResult.Loading())
    UserEmailInputDto(
        email = user.email,
    ).run {
        repository.updateUserEmail(
            userId = user.userId,
            userEmailInputDto = this,
        )
    }.also { result -> if (result.isSuccess) emit(PostDataResult.Success(Unit)) }.exceptionOrNull()?.let { throwable ->
        emit(PostDataResult.Error(exception = throwable))
    }
}
