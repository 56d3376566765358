/*
 * Declares the signed-in user contract: loading and saving the user, fetching an access token as a
 * Result, AppAuth service configurations for sign-in and password change, session keep-alive by
 * ttmSessionId, and logout. Every other member takes a systemId and covers GPRS mode, biometric
 * authentication, and PIN codes for the system and for video, each with store, read, delete and
 * remember switches.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.api.model.AuthUserInfoApiModel
import com.britero.protectiondirecte.domain.AuthUser
import com.britero.protectiondirecte.repository.dto.UserDto

import net.openid.appauth.AuthorizationServiceConfiguration

interface AuthUserRepository {
    /**
     * Non-suspending counterpart of getAuthUser, usable outside a coroutine; both may yield null.
     */
    fun getAuthUserSync(): AuthUser?
    suspend fun getAuthUser(): AuthUser?
    suspend fun saveAuthUser(userDto: UserDto)
    suspend fun getUserAccessToken(): Result<AuthUserInfoApiModel>
    fun getAuthorizationServiceConfiguration(): AuthorizationServiceConfiguration
    fun getChangePasswordServiceConfiguration(): AuthorizationServiceConfiguration
    suspend fun keepAlive(ttmSessionId: String)
    suspend fun isGprsModeActive(systemId: Int): Boolean
    suspend fun activeGprsMode(systemId: Int)
    suspend fun deleteGprsMode(systemId: Int)
    /**
     * Returns a nullable Boolean, so callers must handle a null result besides true and false,
     * unlike the plain Boolean from isGprsModeActive.
     */
    fun isBiometricAuthActive(systemId: Int): Boolean?
    fun enableBiometricAuth(systemId: Int)
    fun disableBiometricAuth(systemId: Int)
    fun deleteBiometricAuth(systemId: Int)
    fun savePinCodeForSystem(systemId: Int, codePin: String)
    fun getPinCodeForSystem(systemId: Int): String?
    fun deletePinCodeForSystem(systemId: Int)
    fun shouldRememberPinCodeForSystem(systemId: Int)
    fun shouldNotRememberPinCodeForSystem(systemId: Int)
    fun getShouldRememberPinCodeForSystem(systemId: Int): Boolean
    fun savePinCodeForSystemVideo(systemId: Int, codePin: String)
    fun getPinCodeForSystemVideo(systemId: Int): String?
    fun deletePinCodeForSystemVideo(systemId: Int)
    fun shouldRememberPinCodeForSystemVideo(systemId: Int)
    fun shouldNotRememberPinCodeForSystemVideo(systemId: Int)
    fun getShouldRememberPinCodeForSystemVideo(systemId: Int): Boolean
    suspend fun logout()
}
