/*
 * Demo-mode implementation of the user API contract in which every operation, reads and writes
 * alike, throws DemoApiNotImplementedException as soon as it is called. It keeps no state, so no
 * call order matters. The exception leaves the suspend function directly instead of being wrapped
 * in the returned Result, so callers that only inspect Result values must also catch it.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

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
import com.britero.protectiondirecte.infrastructure.exception.DemoApiNotImplementedException

/**
 * Holds no fields or dependencies, so it can be constructed wherever a UserApiProvider is needed
 * in demo mode.
 */
class DemoUserApiProviderImpl : UserApiProvider {
    /**
     * Listing users is unavailable as well, so demo screens that depend on this call receive the
     * exception instead of an empty list.
     */
    override suspend fun getSystemUsers(systemId: Int): Result<UserListConfigurationApiModel> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun createUserRestricted(
        systemId: Int,
        restrictedUserInputDto: RestrictedUserInputDto
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun updateUserRestricted(
        systemId: Int,
        userId: Int,
        restrictedUserInputDto: RestrictedUserInputDto
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun updateOwnerUser(
        systemId: Int,
        userId: String,
        ownerUserInputDto: OwnerUserInputDto
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun updateUserPersonalData(
        userId: String,
        userPersonalDataInputDto: UserPersonalDataInputDto
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun updateUserEmail(
        userId: String,
        userEmailInputDto: UserEmailInputDto
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun updateUserAccessCodes(
        systemId: Int,
        userId: String,
        userAccessCodesInputDto: UserAccessCodesInputDto
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun updateUserAccessRights(
        systemId: Int,
        userId: String,
        userAccessRightsInputDto: UserAccessRightsInputDto
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    /**
     * Restricted-user calls take an Int user id, while owner, email, code and rights updates take
     * a String one; in this demo every one of them ends in the same exception.
     */
    override suspend fun deleteRestrictedUser(systemId: Int, userId: Int): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun getUserCodes(
        systemId: Int,
        codeId: String
    ): Result<GetUserCodesApiModel> {
        throw DemoApiNotImplementedException()
    }

    /**
     * Feedback is keyed by diagralId rather than by a system id; submitting it in demo mode throws
     * like every other call here.
     */
    override suspend fun addFeedback(
        diagralId: String,
        feedbackInputDto: FeedbackInputDto
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

}
