/*
 * Answers authentication and system-connection calls in demo mode from the fixed data held by the
 * injected DemoProvider. The user profile, groups and system records come from that data set,
 * which is captured once when the object is built. Login, logout, keep-alive and disconnect calls
 * succeed without effect. Connecting checks the requested system id and master code against the
 * demo systems and, on a match, grants owner rights over every group and feature; the video screen
 * is unlocked only when the video code matches the demo record.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.dto.AuthTokenDto
import com.britero.protectiondirecte.api.dto.ConnectSystemInputDto
import com.britero.protectiondirecte.api.dto.GrantVideoAccessInputDto
import com.britero.protectiondirecte.api.dto.KeepAliveInputDto
import com.britero.protectiondirecte.api.model.AlarmRightsConfiguration
import com.britero.protectiondirecte.api.model.AuthUserInfoApiModel
import com.britero.protectiondirecte.api.model.ConnectResultApiModel
import com.britero.protectiondirecte.api.model.DisconnectSystemResponseApiModel
import com.britero.protectiondirecte.api.model.GrantVideoAccessApiModel
import com.britero.protectiondirecte.api.model.GroupListApiModel
import com.britero.protectiondirecte.api.model.GroupRightsConfiguration
import com.britero.protectiondirecte.api.model.RightConfiguration
import com.britero.protectiondirecte.api.model.UserRightsConfigurationApiModel
import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.infrastructure.exception.ApiException

class DemoAuthenticateResourceApiProviderImpl(private val demoProvider: DemoProvider): AuthenticateResourceApiProvider {
    /**
     * Ignores the passed token and copies each field of the demo authenticated user into the API
     * model one to one, so every login yields the same profile.
     */
    override suspend fun getUserAccessToken(authToken: AuthTokenDto): Result<AuthUserInfoApiModel> {
        val demoAuthUser = demoData.users.authUser
        return Result.success(
            AuthUserInfoApiModel(
                acceptedCGU = demoAuthUser.acceptedCGU,
                address = demoAuthUser.address,
                cguUrl = demoAuthUser.cguUrl,
                city = demoAuthUser.city,
                country = demoAuthUser.country,
                cryptedPassword = demoAuthUser.cryptedPassword,
                diagralId = demoAuthUser.diagralId,
                expiresIn = demoAuthUser.expiresIn,
                firstName = demoAuthUser.firstName,
                gender = demoAuthUser.gender,
                lastName = demoAuthUser.lastName,
                mobile = demoAuthUser.mobile,
                newsletter = demoAuthUser.newsletter,
                partners = demoAuthUser.partners,
                postalCode = demoAuthUser.postalCode,
                sessionId = demoAuthUser.sessionId,
                userType = demoAuthUser.userType,
                username = demoAuthUser.username,
                locale = demoAuthUser.locale
            )
        )
    }

    override suspend fun logout(): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Holds the id given to the latest connectSystem call; it is 0 until the first connection
     * attempt.
     */
    private var systemId = 0

    /**
     * Read once at construction; every method here except connectToVideoScreen uses this captured
     * data set.
     */
    private val demoData = demoProvider.demoData

    override suspend fun connectSystem(
        systemId: Int,
        vendor: String,
        connectSystemInput: ConnectSystemInputDto
    ): Result<ConnectResultApiModel> {
        // Stored before the lookup, so it changes even when the connection then fails.
        this.systemId = systemId
        // singleOrNull gives null both when no demo system has this id and when two or more share
        // it; either case falls through to the bare Exception failure at the end.
        val demoSystem = demoData.systems.singleOrNull { it.systemId == systemId }
        if (demoSystem != null) {
            // The master code must equal the demo record's code exactly: for a demo system with
            // code 1234, entering 1234 connects and 1235 returns the bad pin code ApiException.
            if (demoSystem.masterCode == connectSystemInput.masterCode) {
                return Result.success(
                    ConnectResultApiModel(
                        connectedUserType = ConnectResultApiModel.ConnectedUserTypeApiModel.OWNER,
                        groupList = demoData.groups.map {
                            // Each demo group keeps its id as the index, so group numbering
                            // matches the demo data.
                            GroupListApiModel(
                                index = it.id,
                                name = it.groupName,
                                active = it.isActive
                            )
                        },
                        message = "OK",
                        systemState = demoSystem.status,
                        ttmSessionId = demoSystem.ttmSessionId,
                        userRightsConfiguration =
                            UserRightsConfigurationApiModel(
                                alarms = AlarmRightsConfiguration(
                                    active = true,
                                    groupRights = demoData.groups.map {
                                        // Every group gets alarm rights and every feature below is
                                        // switched on, matching the OWNER user type set above.
                                        GroupRightsConfiguration(
                                            index = it.id,
                                            active = true
                                        )
                                    }
                                ),
                                automatism = RightConfiguration(active = true),
                                lights = RightConfiguration(active = true),
                                receivers = RightConfiguration(active = true),
                                scenarios = RightConfiguration(active = true),
                                videos = RightConfiguration(active = true)
                            )
                    )
                )
            } else {
                return Result.failure(
                    ApiException(
                        500, "transmitter.connection.badpincode", ""
                    )
                )
            }

        }
        // Reached only when the lookup found no single matching system.
        return Result.failure(Exception())
    }

    override suspend fun connectToVideoScreen(
        systemId: Int,
        grantVideoAccessInput: GrantVideoAccessInputDto
    ): Result<GrantVideoAccessApiModel> {
        // An unknown or duplicated id makes demoSystem null, so granted is false unless the input
        // video code is itself null.
        val demoSystem = demoProvider.demoData.systems.singleOrNull { it.systemId == systemId }
        return Result.success(
            GrantVideoAccessApiModel(
                granted = demoSystem?.videoCode == grantVideoAccessInput.videoCode
            )
        )
    }

    override suspend fun keepAlive(keepAliveInputDto: KeepAliveInputDto): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun disconnectSystem(ttmSessionId: String): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Reports status OK for any system id.
     */
    override suspend fun forceDisconnectSystem(systemId: Int): Result<DisconnectSystemResponseApiModel>
    = Result.success(DisconnectSystemResponseApiModel(status = "OK"))
}
