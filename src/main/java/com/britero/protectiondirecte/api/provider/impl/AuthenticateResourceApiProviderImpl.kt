/*
 * Implements AuthenticateResourceApiProvider by forwarding each request to one of three TopazeApi
 * clients inherited from CoreApiProvider, wrapping every call in the inherited getApiResult so
 * callers receive a Result rather than a raw response. The client differs by call:
 * getUserAccessToken uses topazeApiWithoutToken, connectSystem and forceDisconnectSystem use
 * topazeApiLongTimeout, and the others use topazeApi. The class keeps no state of its own, and the
 * Context is only handed to the base class.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import com.britero.protectiondirecte.api.TopazeApi
import com.britero.protectiondirecte.api.dto.AuthTokenDto
import com.britero.protectiondirecte.api.dto.ConnectSystemInputDto
import com.britero.protectiondirecte.api.dto.DisconnectTokenDto
import com.britero.protectiondirecte.api.dto.ForceDisconnectInputDto
import com.britero.protectiondirecte.api.dto.GrantVideoAccessInputDto
import com.britero.protectiondirecte.api.dto.KeepAliveInputDto
import com.britero.protectiondirecte.api.model.AuthUserInfoApiModel
import com.britero.protectiondirecte.api.model.ConnectResultApiModel
import com.britero.protectiondirecte.api.model.DisconnectSystemResponseApiModel
import com.britero.protectiondirecte.api.model.GrantVideoAccessApiModel
import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.api.provider.CoreApiProvider

internal class AuthenticateResourceApiProviderImpl(
    context: Context,
) : CoreApiProvider(
    context = context,
), AuthenticateResourceApiProvider {
    override suspend fun getUserAccessToken(
        authToken: AuthTokenDto,
    ): Result<AuthUserInfoApiModel> = getApiResult { topazeApiWithoutToken.userTokenAccess(authToken) }

    override suspend fun logout(): Result<Unit> = getApiResult {
        // Logout sends the same DisconnectTokenDto body as disconnectSystem, but with ttmSessionId
        // set to null instead of a caller-supplied session id.
        topazeApi.logout(DisconnectTokenDto(ttmSessionId = null))
    }

    override suspend fun connectSystem(
        systemId: Int,
        vendor: String,
        connectSystemInput: ConnectSystemInputDto,
    ): Result<ConnectResultApiModel> = getApiResult {
        topazeApiLongTimeout.connectSystem(
            systemId = systemId,
            vendor = vendor,
            connectSystemInput = connectSystemInput,
        )
    }

    override suspend fun connectToVideoScreen(
        systemId: Int,
        grantVideoAccessInput: GrantVideoAccessInputDto,
    ): Result<GrantVideoAccessApiModel> = getApiResult {
        topazeApi.connectToVideoScreen(
            systemId = systemId,
            grantVideoAccessInput = grantVideoAccessInput,
        )
    }

    override suspend fun keepAlive(
        keepAliveInputDto: KeepAliveInputDto,
    ): Result<Unit> = getApiResult { topazeApi.keepAlive(keepAliveInputDto) }

    /**
     * The caller's ttmSessionId is wrapped unchanged in a DisconnectTokenDto, so this method does
     * no checking of the id itself.
     */
    override suspend fun disconnectSystem(
        ttmSessionId: String,
    ): Result<Unit> = getApiResult {
        topazeApi.disconnectSystem(
            disconnectTokenDto = DisconnectTokenDto(
                ttmSessionId = ttmSessionId,
            ),
        )
    }

    override suspend fun forceDisconnectSystem(
        systemId: Int,
    ): Result<DisconnectSystemResponseApiModel> = getApiResult {
        // The force flag is fixed to true here, so callers of this method cannot ask for a
        // non-forced disconnect.
        topazeApiLongTimeout.forceDisconnectSystem(
            systemId = systemId,
            forceDisconnectInputDto = ForceDisconnectInputDto(force = true),
        )
    }
}
