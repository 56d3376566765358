/*
 * Declares the suspending calls that manage the users of an alarm system. Calls that concern a
 * system's users are scoped by systemId, while the email and personal-data updates take only a
 * userId, and feedback is keyed by diagralId. Each method wraps its outcome in a Kotlin Result,
 * and every write returns Result<Unit> with no data back.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.dto.FeedbackInputDto
import com.britero.protectiondirecte.api.dto.OwnerUserInputDto
import com.britero.protectiondirecte.api.dto.RestrictedUserInputDto
import com.britero.protectiondirecte.api.dto.UserAccessCodesInputDto
import com.britero.protectiondirecte.api.dto.UserAccessRightsInputDto
import com.britero.protectiondirecte.api.dto.UserEmailInputDto
import com.britero.protectiondirecte.api.dto.UserPersonalDataInputDto
import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.api.model.UserListConfigurationApiModel

interface UserApiProvider {
    suspend fun getSystemUsers(systemId: Int): Result<UserListConfigurationApiModel>

    /**
     * Email and personal data are updated by userId alone, so this signature ties the change to no
     * particular system.
     */
    suspend fun updateUserEmail(userId: String, userEmailInputDto: UserEmailInputDto): Result<Unit>

    suspend fun updateUserPersonalData(
        userId: String,
        userPersonalDataInputDto: UserPersonalDataInputDto
    ): Result<Unit>

    suspend fun updateOwnerUser(
        systemId: Int,
        userId: String,
        ownerUserInputDto: OwnerUserInputDto
    ): Result<Unit>

    suspend fun updateUserAccessRights(
        systemId: Int,
        userId: String,
        userAccessRightsInputDto: UserAccessRightsInputDto
    ): Result<Unit>

    suspend fun updateUserAccessCodes(
        systemId: Int,
        userId: String,
        userAccessCodesInputDto: UserAccessCodesInputDto
    ): Result<Unit>

    /**
     * The restricted-user calls take userId as an Int, while the owner, rights and codes updates
     * take it as a String, so callers must convert between the two forms.
     */
    suspend fun deleteRestrictedUser(
        systemId: Int,
        userId: Int
    ): Result<Unit>

    /**
     * Create and update share RestrictedUserInputDto, but create takes no userId while update
     * needs one.
     */
    suspend fun createUserRestricted(
        systemId: Int,
        restrictedUserInputDto: RestrictedUserInputDto
    ): Result<Unit>

    suspend fun updateUserRestricted(
        systemId: Int,
        userId: Int,
        restrictedUserInputDto: RestrictedUserInputDto
    ): Result<Unit>

    suspend fun getUserCodes(systemId: Int, codeId: String): Result<GetUserCodesApiModel>

    suspend fun addFeedback(diagralId: String, feedbackInputDto: FeedbackInputDto): Result<Unit>
}
