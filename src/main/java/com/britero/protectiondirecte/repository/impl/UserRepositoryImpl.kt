/*
 * Serves as the user repository by passing each call straight to the injected UserApiProvider with
 * the same arguments, and handing back the provider's Result untouched. Nothing is validated,
 * cached, mapped or retried here, so a failure arrives at the caller exactly as the provider
 * reports it. The provider is the only state the class holds, and no method depends on another
 * having been called first.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.api.dto.FeedbackInputDto
import com.britero.protectiondirecte.api.dto.OwnerUserInputDto
import com.britero.protectiondirecte.api.dto.RestrictedUserInputDto
import com.britero.protectiondirecte.api.dto.UserAccessCodesInputDto
import com.britero.protectiondirecte.api.dto.UserAccessRightsInputDto
import com.britero.protectiondirecte.api.dto.UserEmailInputDto
import com.britero.protectiondirecte.api.dto.UserPersonalDataInputDto
import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.api.model.UserListConfigurationApiModel
import com.britero.protectiondirecte.api.provider.UserApiProvider
import com.britero.protectiondirecte.repository.UserRepository

class UserRepositoryImpl(
    private val userApiProvider: UserApiProvider
) : UserRepository {

    companion object {
        private const val TAG = "UserRepositoryImpl"
    }

    /**
     * A fresh provider request is made on every call, since no list is kept between calls.
     */
    override suspend fun getUsers(
        systemId: Int
    ): Result<UserListConfigurationApiModel> {

        return userApiProvider.getSystemUsers(systemId)
    }

    /**
     * No user id is passed on creation, and only Unit comes back, so a caller needing the new user
     * must fetch the list again.
     */
    override suspend fun createUserRestricted(
        systemId: Int,
        restrictedUserInputDto: RestrictedUserInputDto
    ): Result<Unit> {

        return userApiProvider.createUserRestricted(systemId, restrictedUserInputDto)
    }

    /**
     * Restricted users are identified by an Int id here and in deleteRestrictedUser, while the
     * owner, personal-data, email, code and rights calls take a String id.
     */
    override suspend fun updateUserRestricted(
        systemId: Int,
        userId: Int,
        restrictedUserInputDto: RestrictedUserInputDto
    ): Result<Unit> {

        return userApiProvider.updateUserRestricted(systemId, userId, restrictedUserInputDto)
    }

    override suspend fun updateOwnerUser(
        systemId: Int,
        userId: String,
        ownerUserInputDto: OwnerUserInputDto
    ): Result<Unit> {

        return userApiProvider.updateOwnerUser(systemId, userId, ownerUserInputDto)
    }

    /**
     * No systemId is passed, so this call and updateUserEmail are keyed by the user id alone.
     */
    override suspend fun updateUserPersonalData(
        userId: String,
        userPersonalDataInputDto: UserPersonalDataInputDto
    ): Result<Unit> {

        return userApiProvider.updateUserPersonalData(userId, userPersonalDataInputDto)
    }

    override suspend fun updateUserEmail(
        userId: String,
        userEmailInputDto: UserEmailInputDto
    ): Result<Unit> {

        return userApiProvider.updateUserEmail(userId, userEmailInputDto)
    }

    /**
     * Access codes and rights are both scoped by the pair of systemId and user id.
     */
    override suspend fun updateUserAccessCodes(
        systemId: Int,
        userId: String,
        userAccessCodesInputDto: UserAccessCodesInputDto
    ): Result<Unit> {

        return userApiProvider.updateUserAccessCodes(systemId, userId, userAccessCodesInputDto)
    }

    override suspend fun updateUserAccessRights(
        systemId: Int,
        userId: String,
        userAccessRightsInputDto: UserAccessRightsInputDto
    ): Result<Unit> {

        return userApiProvider.updateUserAccessRights(systemId, userId, userAccessRightsInputDto)
    }

    override suspend fun deleteRestrictedUser(
        systemId: Int,
        userId: Int
    ): Result<Unit> {

        return userApiProvider.deleteRestrictedUser(systemId, userId)
    }

    /**
     * The result is a typed model rather than Unit, and it is returned as the provider builds it.
     */
    override suspend fun getUserCodes(
        systemId: Int,
        codeId: String
    ): Result<GetUserCodesApiModel> {

        return userApiProvider.getUserCodes(systemId, codeId)
    }

    override suspend fun addFeedback(
        diagralId: String,
        feedbackInputDto: FeedbackInputDto
    ): Result<Unit> {

        return userApiProvider.addFeedback(diagralId, feedbackInputDto)
    }
}
