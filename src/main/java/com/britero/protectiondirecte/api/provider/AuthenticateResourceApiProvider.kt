/*
 * Declares the suspend calls for user authentication, connecting to and disconnecting from a
 * system, keeping a session alive and getting video access. Every outcome is wrapped in a Result.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.dto.AuthTokenDto
import com.britero.protectiondirecte.api.dto.ConnectSystemInputDto
import com.britero.protectiondirecte.api.dto.GrantVideoAccessInputDto
import com.britero.protectiondirecte.api.dto.KeepAliveInputDto
import com.britero.protectiondirecte.api.model.AuthUserInfoApiModel
import com.britero.protectiondirecte.api.model.ConnectResultApiModel
import com.britero.protectiondirecte.api.model.DisconnectSystemResponseApiModel
import com.britero.protectiondirecte.api.model.GrantVideoAccessApiModel

interface AuthenticateResourceApiProvider {
    /**
     * Exchanges an AuthTokenDto for the authenticated user's info.
     */
    suspend fun getUserAccessToken(authToken: AuthTokenDto): Result<AuthUserInfoApiModel>
    suspend fun logout(): Result<Unit>
    /**
     * Connecting needs a vendor string alongside the system id and the input.
     */
    suspend fun connectSystem(systemId: Int, vendor: String, connectSystemInput: ConnectSystemInputDto): Result<ConnectResultApiModel>
    /**
     * The forced variant works by system id and returns a response model, while disconnectSystem
     * works by session id string and returns only Unit.
     */
    suspend fun forceDisconnectSystem(systemId: Int): Result<DisconnectSystemResponseApiModel>
    suspend fun disconnectSystem(ttmSessionId: String): Result<Unit>
    suspend fun keepAlive(keepAliveInputDto: KeepAliveInputDto): Result<Unit>
    suspend fun connectToVideoScreen(systemId: Int, grantVideoAccessInput: GrantVideoAccessInputDto): Result<GrantVideoAccessApiModel>
}
