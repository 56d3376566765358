/*
 * Implements the user API provider by handing each suspend call to a client inherited from
 * CoreApiProvider and wrapping that call in one of two inherited helpers, so every method returns
 * a Result rather than a raw response. Arguments pass straight through unchanged, and no state is
 * kept here beyond what the base class builds from the Context. Every method except addFeedback
 * goes through topazeApiLongTimeout.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import com.britero.protectiondirecte.api.dto.FeedbackInputDto
import com.britero.protectiondirecte.api.dto.OwnerUserInputDto
import com.britero.protectiondirecte.api.dto.RestrictedUserInputDto
import com.britero.protectiondirecte.api.dto.UserAccessCodesInputDto
import com.britero.protectiondirecte.api.dto.UserAccessRightsInputDto
import com.britero.protectiondirecte.api.dto.UserEmailInputDto
import com.britero.protectiondirecte.api.dto.UserPersonalDataInputDto
import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.api.model.UserListConfigurationApiModel
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.api.provider.UserApiProvider

/**
 * The Context is used only to construct CoreApiProvider, which supplies both clients and both
 * result helpers used below.
 */
class UserApiProviderImpl(context: Context) : CoreApiProvider(context), UserApiProvider {
    /**
     * A successful Result carries the UserListConfigurationApiModel returned for the given system.
     */
    override suspend fun getSystemUsers(systemId: Int): Result<UserListConfigurationApiModel> {
        return getApiResult { topazeApiLongTimeout.getSystemUsers(systemId) }
    }

    /**
     * Creating and updating restricted or owner users goes through getApiResult, while personal
     * data, email, access codes, access rights and deletion go through getApiResponseResult, so
     * changing a helper changes how the base class turns that call into a Result.
     */
    override suspend fun createUserRestricted(
        systemId: Int,
        restrictedUserInputDto: RestrictedUserInputDto
    ): Result<Unit> {
        return getApiResult {
            topazeApiLongTimeout.createRestrictedUser(systemId, restrictedUserInputDto)
        }
    }

    /**
     * Restricted users are identified by an Int userId here, whereas the owner and per-user
     * updates below take a String userId, so the two kinds of identifier are not interchangeable
     * at this layer.
     */
    override suspend fun updateUserRestricted(
        systemId: Int,
        userId: Int,
        restrictedUserInputDto: RestrictedUserInputDto
    ): Result<Unit> {
        return getApiResult {
            topazeApiLongTimeout.updateRestrictedUser(systemId, userId, restrictedUserInputDto)
        }
    }

    override suspend fun updateOwnerUser(
        systemId: Int,
        userId: String,
        ownerUserInputDto: OwnerUserInputDto
    ): Result<Unit> {
        return getApiResult {
            topazeApiLongTimeout.updateOwnerUser(systemId, userId, ownerUserInputDto)
        }
    }

    override suspend fun updateUserPersonalData(
        userId: String,
        userPersonalDataInputDto: UserPersonalDataInputDto
    ): Result<Unit> {
        return getApiResponseResult {
            topazeApiLongTimeout.updateUserPersonalData(userId, userPersonalDataInputDto)
        }
    }

    override suspend fun updateUserEmail(
        userId: String,
        userEmailInputDto: UserEmailInputDto
    ): Result<Unit> {
        return getApiResponseResult {
            topazeApiLongTimeout.updateUserEmail(userId, userEmailInputDto)
        }
    }

    override suspend fun updateUserAccessCodes(
        systemId: Int,
        userId: String,
        userAccessCodesInputDto: UserAccessCodesInputDto
    ): Result<Unit> {
        return getApiResponseResult {
            topazeApiLongTimeout.updateUserAccessCodes(systemId, userId, userAccessCodesInputDto)
        }
    }

    override suspend fun updateUserAccessRights(
        systemId: Int,
        userId: String,
        userAccessRightsInputDto: UserAccessRightsInputDto
    ): Result<Unit> {
        return getApiResponseResult {
            topazeApiLongTimeout.updateUserAccessRights(systemId, userId, userAccessRightsInputDto)
        }
    }

    override suspend fun deleteRestrictedUser(systemId: Int, userId: Int): Result<Unit> {
        return getApiResponseResult {
            topazeApiLongTimeout.deleteRestrictedUser(systemId, userId)
        }
    }

    /**
     * codeId is a String passed alongside the Int systemId with no checking in this class.
     */
    override suspend fun getUserCodes(systemId: Int, codeId: String): Result<GetUserCodesApiModel> {
        return getApiResult { topazeApiLongTimeout.getUserCodes(systemId, codeId) }
    }

    /**
     * Feedback is keyed by diagralId instead of a system or user id, and it is the only call here
     * that uses topazeApiWithoutToken.
     */
    override suspend fun addFeedback(diagralId: String, feedbackInputDto: FeedbackInputDto): Result<Unit> {
        return getApiResult { topazeApiWithoutToken.addFeedback(diagralId, feedbackInputDto) }
    }
}
