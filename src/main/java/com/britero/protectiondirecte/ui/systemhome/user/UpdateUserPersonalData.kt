/*
 * Sends a user's personal-data update through the repository and reports progress into a LiveData
 * builder scope as Loading, then Success or Error from the repository's result. The DTO sent
 * depends on the user's runtime subtype, so only PrimaryUserModel instances send more than the
 * name fields.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import androidx.lifecycle.LiveDataScope

import com.britero.protectiondirecte.api.dto.UserPersonalDataInputDto
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.UserRepository

internal suspend fun LiveDataScope<PostDataResult<Unit>>.emitUserPersonalDataUpdate(
    user: AbstractUserModel,
    repository: UserRepository
) {
    // Emitted before the call, so observers can show progress while the request runs.
    emit(PostDataResult.Loading())

    // Only the primary user carries address and phone data
    val input =
        if (user is PrimaryUserModel) {
            UserPersonalDataInputDto(
                user.lastName,
                user.firstName,
                user.street,
                user.zipCode,
                user.city,
                user.countryIsoCode,
                user.phone
            )
        } else {
            UserPersonalDataInputDto(
                user.lastName,
                user.firstName
            )
        }
    repository.updateUserPersonalData(user.userId, input).onSuccess {
        emit(PostDataResult.Success(Unit))
    }.onFailure { e ->
        emit(PostDataResult.Error(e))
    }
}
