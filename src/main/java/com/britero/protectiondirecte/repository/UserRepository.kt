/*
 * Declares user management calls: listing a system's users, creating, updating and deleting
 * restricted users, updating the owner, access rights and access codes, reading codes, sending
 * feedback, and changing personal data or email. Each returns Result; restricted-user update and
 * delete use Int ids, the others String ids.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.api.dto.FeedbackInputDto
import com.britero.protectiondirecte.api.dto.OwnerUserInputDto
import com.britero.protectiondirecte.api.dto.RestrictedUserInputDto
import com.britero.protectiondirecte.api.dto.UserAccessCodesInputDto
import com.britero.protectiondirecte.api.dto.UserAccessRightsInputDto
import com.britero.protectiondirecte.api.dto.UserEmailInputDto
import com.britero.protectiondirecte.api.dto.UserPersonalDataInputDto
import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.api.model.UserListConfigurationApiModel

interface UserRepository {
    suspend fun getUsers(systemId: Int): Result<UserListConfigurationApiModel>

    suspend fun createUserRestricted(
        systemId: Int,
        restrictedUserInputDto: RestrictedUserInputDto,
    ): Result<Unit>

    /**
     * Owner, access rights and access code updates take a String userId, while restricted-user
     * update and delete take an Int userId.
     */
    suspend fun updateOwnerUser(
        systemId: Int,
        userId: String,
        ownerUserInputDto: OwnerUserInputDto,
    ): Result<Unit>

    suspend fun updateUserRestricted(
        systemId: Int,
        userId: Int,
        restrictedUserInputDto: RestrictedUserInputDto,
    ): Result<Unit>

    suspend fun deleteRestrictedUser(
        systemId: Int,
        userId: Int,
    ): Result<Unit>

    /**
     * Keyed by diagralId instead of a systemId.
     */
    suspend fun addFeedback(
        diagralId: String,
        feedbackInputDto: FeedbackInputDto,
    ): Result<Unit>

    suspend fun updateUserAccessRights(
        systemId: Int,
        userId: String,
        userAccessRightsInputDto: UserAccessRightsInputDto,
    ): Result<Unit>

    suspend fun updateUserAccessCodes(
        systemId: Int,
        userId: String,
        userAccessCodesInputDto: UserAccessCodesInputDto,
    ): Result<Unit>

    /**
     * Takes a String codeId along with the systemId.
     */
    suspend fun getUserCodes(
        systemId: Int,
        codeId: String,
    ): Result<GetUserCodesApiModel>

    /**
     * This call and updateUserEmail take no systemId and identify the user by userId alone.
     */
    suspend fun updateUserPersonalData(
        userId: String,
        userPersonalDataInputDto: UserPersonalDataInputDto,
    ): Result<Unit>

    suspend fun updateUserEmail(
        userId: String,
        userEmailInputDto: UserEmailInputDto,
    ): Result<Unit>
}
