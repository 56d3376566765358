/*
 * Sends an edited primary user to the repository as an owner-user update and reports progress on
 * the LiveData scope it extends. It emits Loading, copies the model into an OwnerUserInputDto and
 * calls updateOwnerUser with the system id and the model's own userId. It then emits Success(Unit)
 * when the result succeeds, or an Error carrying the throwable from exceptionOrNull.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import androidx.lifecycle.LiveDataScope
import com.britero.protectiondirecte.api.dto.OwnerUserInputDto
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.UserRepository

internal suspend fun LiveDataScope<PostDataResult<Unit>>.emitUpdateOwnerUser(
    repository: UserRepository,
    primaryUserModel: PrimaryUserModel,
    systemId: Int
) {
    // Loading is emitted before the repository call so observers see the pending state while that
    // call suspends.
    emit(PostDataResult.Loading())
    // The model fields are renamed for the API: street becomes address and countryIsoCode country.
    OwnerUserInputDto(
        lastName = primaryUserModel.lastName,
        firstName = primaryUserModel.firstName,
        email = primaryUserModel.email,
        address = primaryUserModel.street,
        zipCode = primaryUserModel.zipCode,
        city = primaryUserModel.city,
        country = primaryUserModel.countryIsoCode,
        phone = primaryUserModel.phone,
        masterCode = primaryUserModel.masterCode,
        videoCode = primaryUserModel.videoCode,
    ).run {
        repository.updateOwnerUser(
            systemId = systemId,
            userId = primaryUserModel.userId,
            ownerUserInputDto = this,
        )
    }.also { result -> if (result.isSuccess) emit(PostDataResult.Success(Unit)) }.exceptionOrNull()?.let { throwable ->
        emit(PostDataResult.Error(exception = throwable))
    }
}
