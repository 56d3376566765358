/*
 * Keeps the signed-in user's session and per-system settings for an Android app, combining AppAuth
 * token state with values stored in SharedPreferences. Tokens come from the AuthStateManager's
 * current AuthState and go to the API provider, whose result is passed straight back. Logout calls
 * the API, removes the stored user, then resets the AuthState. The user is saved as Gson JSON
 * under one key, and every per-system setting (PIN codes, remember-PIN flags, GPRS mode, biometric
 * flag) is keyed by a prefix plus a hash of that user's diagralId and the system id. Those
 * settings can therefore only be read or written while a user with a non-null diagralId is saved;
 * otherwise writes do nothing and reads return false or null.
 */
package com.britero.protectiondirecte.repository.impl

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import com.britero.protectiondirecte.api.dto.AuthTokenDto
import com.britero.protectiondirecte.api.dto.KeepAliveInputDto
import com.britero.protectiondirecte.api.model.AuthUserInfoApiModel
import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.domain.AuthUser
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.dto.UserDto
import com.britero.protectiondirecte.ui.login.AuthStateManager
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.DemoUtils
import com.britero.protectiondirecte.utils.extension.getBooleanOrNull
import com.google.gson.Gson
import kotlinx.coroutines.delay
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * The context is used only to obtain the AuthStateManager and is not kept as a field.
 */
class AuthUserRepositoryImpl(
    context: Context,
    private val authenticateResourceApiProvider: AuthenticateResourceApiProvider,
    private val sharedPreferences: SharedPreferences
) : AuthUserRepository {

    companion object {
        /**
         * Each prefix is joined with getDiagralAndSystemHash, so the same system id under two
         * users gives separate keys, and the four PIN-related prefixes keep system and video PINs
         * and their remember flags from overwriting each other.
         */
        private const val SYSTEM_PIN_CODE_PREFIX = "SYSTEM_PIN_CODE_"
        private const val REMEMBER_SYSTEM_PIN_CODE_PREFIX = "REMEMBER_SYSTEM_PIN_CODE_"
        private const val VIDEO_PIN_CODE_PREFIX = "VIDEO_PIN_CODE_"
        private const val REMEMBER_VIDEO_PIN_CODE_PREFIX = "REMEMBER_VIDEO_PIN_CODE_"
        /**
         * Unlike the other prefixes this one has no trailing underscore, so its keys look like
         * SYSTEM_GPRS_MODE_PREFIX4017.
         */
        private const val SYSTEM_GPRS_MODE_PREFIX = "SYSTEM_GPRS_MODE_PREFIX"
        private const val ACTIVATE_BIOMETRIC_AUTH_PREFIX = "ACTIVATE_BIOMETRIC_AUTH_"
        private const val TAG = "AuthUserRepositoryImpl"
    }

    /**
     * Methods read currentAuthState at call time instead of caching it, so a replace made by
     * discardAuthState is seen by every later call.
     */
    private val authStateManager: AuthStateManager = AuthStateManager.getInstance(context)

    override fun getAuthorizationServiceConfiguration(): AuthorizationServiceConfiguration {
        val authorizationServiceConfiguration =
            authStateManager.currentAuthState.authorizationServiceConfiguration

        // Keeps the configuration already held by the auth state when there is one; otherwise
        // builds one from the Constants endpoints with no registration endpoint, so callers such
        // as discardAuthState always get a non-null configuration.
        return authorizationServiceConfiguration
            ?: AuthorizationServiceConfiguration(
                Uri.parse(
                    Constants.Authorization.authorizationEndPoint
                ),
                Uri.parse(
                    Constants.Authorization.tokenEndpoint
                ),
                null,
                Uri.parse(Constants.Authorization.endSessionEndpoint)
            )
    }

    override fun getChangePasswordServiceConfiguration(): AuthorizationServiceConfiguration {
        // Puts the change-password endpoint in the authorization slot with the usual token
        // endpoint and no registration or end-session endpoint, so an AppAuth authorization
        // request built from it targets the change-password page.
        return AuthorizationServiceConfiguration(
            Uri.parse(
                Constants.Authorization.changePasswordEndpoint
            ),
            Uri.parse(
                Constants.Authorization.tokenEndpoint
            ),
            null,
            null
        )
    }

    override suspend fun getUserAccessToken(): Result<AuthUserInfoApiModel> {
        val authState = authStateManager.currentAuthState
        // All three tokens must be present; if any is null it fails at once with a bare Exception
        // and no network call is made.
        return if (
            authState.accessToken == null ||
            authState.idToken == null ||
            authState.refreshToken == null
        ) {
            Result.failure(Exception())
        } else {
            // The !! assertions rely on the null checks just above.
            val authTokenDto = AuthTokenDto(
                accessToken = authState.accessToken!!,
                expiresIn = 0,
                idToken = authState.idToken!!,
                refreshToken = authState.refreshToken!!,
                tokenType = "Bearer"
            )

            // The provider's Result is returned unchanged, failures included.
            authenticateResourceApiProvider.getUserAccessToken(authTokenDto)
        }
    }

    override suspend fun logout() {
        // The remote logout runs first, then the stored user is removed, then the AuthState is
        // reset; once the user is gone, per-system settings stop resolving even though their keys
        // stay in preferences.
        authenticateResourceApiProvider.logout()
        deleteUser()
        discardAuthState()
    }

    override suspend fun saveAuthUser(userDto: UserDto) {
        // Only these four fields are copied and stored; anything else in the UserDto is dropped.
        val authUser = AuthUser(
            diagralId = userDto.diagralId,
            firstName = userDto.firstName,
            lastName = userDto.lastName,
            username = userDto.username,
        )

        // apply() writes to disk asynchronously, but the in-memory preferences hold the new JSON
        // at once, so an immediate getAuthUserSync returns it.
        sharedPreferences.edit()
            .putString(
                "USER_SHARED_PREFS_KEY",
                Gson().toJson(authUser)
            ).apply()
    }

    override suspend fun getAuthUser(): AuthUser? {
        return getAuthUserSync()
    }

    override fun getAuthUserSync(): AuthUser? {
        // When the key is absent getString gives null and Gson returns null for null input, so
        // this yields null before any user is saved or after logout.
        return Gson().fromJson(
            sharedPreferences.getString(
                "USER_SHARED_PREFS_KEY",
                null
            ), AuthUser::class.java
        )
    }

    private fun deleteUser() {
        sharedPreferences.edit()
            .remove("USER_SHARED_PREFS_KEY").apply()
    }

    private fun discardAuthState() {
        val currentState = authStateManager.currentAuthState
        // getAuthorizationServiceConfiguration is called while the old state is still current, so
        // the new state keeps its configuration (or the Constants fallback) but holds no tokens.
        val clearedState = AuthState(getAuthorizationServiceConfiguration())
        // The last registration response is carried over, so the client registration outlives the
        // reset.
        if (currentState.lastRegistrationResponse != null) {
            clearedState.update(currentState.lastRegistrationResponse)
        }
        authStateManager.replace(clearedState)
    }

    override suspend fun deleteGprsMode(systemId: Int) {
        // Removes the key entirely, so isGprsModeActive falls back to false.
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                sharedPreferences.edit().apply {
                    remove(
                        SYSTEM_GPRS_MODE_PREFIX + getDiagralAndSystemHash(
                            diagralId,
                            systemId.toString()
                        )
                    )
                    apply()
                }
            }
        }
    }

    override suspend fun activeGprsMode(systemId: Int) {
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                sharedPreferences.edit().apply {
                    putBoolean(
                        SYSTEM_GPRS_MODE_PREFIX + getDiagralAndSystemHash(
                            diagralId,
                            systemId.toString()
                        ),
                        true
                    )
                    apply()
                }
            }
        }
    }

    override suspend fun isGprsModeActive(systemId: Int): Boolean {
        // Returns false both when no user or diagralId is stored and when the flag was never set.
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                val hash = getDiagralAndSystemHash(diagralId, systemId.toString())
                return sharedPreferences.getBoolean(SYSTEM_GPRS_MODE_PREFIX + hash, false)
            }
        }
        return false
    }

    override fun deleteBiometricAuth(systemId: Int) {
        // Removing the key differs from disableBiometricAuth, which writes false; the two can read
        // differently through isBiometricAuthActive.
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                sharedPreferences.edit().apply {
                    remove(
                        ACTIVATE_BIOMETRIC_AUTH_PREFIX + getDiagralAndSystemHash(
                            diagralId,
                            systemId.toString()
                        )
                    )
                    apply()
                }
            }
        }
    }

    override fun enableBiometricAuth(systemId: Int) {
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                sharedPreferences.edit().apply {
                    putBoolean(
                        ACTIVATE_BIOMETRIC_AUTH_PREFIX + getDiagralAndSystemHash(
                            diagralId,
                            systemId.toString()
                        ), true
                    )
                    apply()
                }
            }
        }
    }

    override fun disableBiometricAuth(systemId: Int) {
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                sharedPreferences.edit().apply {
                    putBoolean(
                        ACTIVATE_BIOMETRIC_AUTH_PREFIX + getDiagralAndSystemHash(
                            diagralId,
                            systemId.toString()
                        ), false
                    )
                    apply()
                }
            }
        }
    }

    override fun isBiometricAuthActive(systemId: Int): Boolean? {
        // Returns null when no user or diagralId is stored; otherwise whatever getBooleanOrNull
        // gives for the key, unlike the GPRS check, which defaults to false.
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                val hash = getDiagralAndSystemHash(diagralId, systemId.toString())
                return sharedPreferences.getBooleanOrNull(
                    ACTIVATE_BIOMETRIC_AUTH_PREFIX + hash
                )
            }
        }
        return null
    }

    override fun savePinCodeForSystem(systemId: Int, codePin: String) {
        // System and video PIN methods share the prefix-based helpers below and differ only in the
        // prefix passed.
        savePinCodeWithPrefix(SYSTEM_PIN_CODE_PREFIX, systemId, codePin)
    }

    override fun getPinCodeForSystem(systemId: Int): String? {
        return getPinCodeWithPrefix(SYSTEM_PIN_CODE_PREFIX, systemId)
    }

    override fun deletePinCodeForSystem(systemId: Int) {
        deletePinCodeWithPrefix(SYSTEM_PIN_CODE_PREFIX, systemId)
    }

    override fun shouldRememberPinCodeForSystem(systemId: Int) {
        shouldRememberPin(REMEMBER_SYSTEM_PIN_CODE_PREFIX, systemId, true)
    }

    override fun shouldNotRememberPinCodeForSystem(systemId: Int) {
        shouldRememberPin(REMEMBER_SYSTEM_PIN_CODE_PREFIX, systemId, false)
    }

    override fun getShouldRememberPinCodeForSystem(systemId: Int): Boolean {
        return getShouldRememberPin(REMEMBER_SYSTEM_PIN_CODE_PREFIX, systemId)
    }

    override fun savePinCodeForSystemVideo(systemId: Int, codePin: String) {
        savePinCodeWithPrefix(VIDEO_PIN_CODE_PREFIX, systemId, codePin)
    }

    override fun getPinCodeForSystemVideo(systemId: Int): String? {
        return getPinCodeWithPrefix(VIDEO_PIN_CODE_PREFIX, systemId)
    }

    override fun deletePinCodeForSystemVideo(systemId: Int) {
        deletePinCodeWithPrefix(VIDEO_PIN_CODE_PREFIX, systemId)
    }

    override fun shouldRememberPinCodeForSystemVideo(systemId: Int) {
        shouldRememberPin(REMEMBER_VIDEO_PIN_CODE_PREFIX, systemId, true)
    }

    override fun shouldNotRememberPinCodeForSystemVideo(systemId: Int) {
        shouldRememberPin(REMEMBER_VIDEO_PIN_CODE_PREFIX, systemId, false)
    }

    override fun getShouldRememberPinCodeForSystemVideo(systemId: Int): Boolean {
        return getShouldRememberPin(REMEMBER_VIDEO_PIN_CODE_PREFIX, systemId)
    }

    /**
     * Writes the flag under a REMEMBER prefix, separate from the PIN itself, so turning
     * remembering off does not delete a stored PIN.
     */
    private fun shouldRememberPin(prefix: String, systemId: Int, shouldRemember: Boolean) {
        Log.d(TAG, "shouldRememberPin: $prefix $shouldRemember")
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                sharedPreferences.edit().apply {
                    putBoolean(
                        prefix +
                                getDiagralAndSystemHash(diagralId, systemId.toString()),
                        shouldRemember
                    )
                    apply()
                }
            }
        }
    }

    private fun getShouldRememberPin(prefix: String, systemId: Int): Boolean {
        Log.d(TAG, "getShouldRememberPin: $prefix")
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                val hash = getDiagralAndSystemHash(diagralId, systemId.toString())
                // Defaults to false when the flag was never written.
                return sharedPreferences.getBoolean(prefix + hash, false)
            }
        }
        return false
    }

    private fun savePinCodeWithPrefix(prefix: String, systemId: Int, codePin: String) {
        Log.d(TAG, "savePinCodeWithPrefix: $prefix")
        // In demo mode nothing is written, and any PIN saved earlier under this key is left as it
        // was.
        if (DemoUtils.isDemoMode) return
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                sharedPreferences.edit().apply {
                    putString(
                        prefix + getDiagralAndSystemHash(diagralId, systemId.toString()),
                        codePin
                    )
                    apply()
                }
            }
        }
    }

    private fun getPinCodeWithPrefix(prefix: String, systemId: Int): String? {
        Log.d(TAG, "getPinCodeWithPrefix: $prefix")
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                val hash = getDiagralAndSystemHash(diagralId, systemId.toString())
                // Returns null with no stored user, no diagralId, or no saved PIN.
                return sharedPreferences.getString(
                    prefix + hash, null
                )
            }
        }
        return null
    }

    private fun deletePinCodeWithPrefix(prefix: String, systemId: Int) {
        Log.d(TAG, "deletePinCodeWithPrefix: $prefix")
        getAuthUserSync()?.let { authUser ->
            authUser.diagralId?.let { diagralId ->
                sharedPreferences.edit().apply {
                    remove(
                        prefix + getDiagralAndSystemHash(diagralId, systemId.toString())
                    )
                    apply()
                }
            }
        }
    }

    // Preference key suffix identifying a user/system pair
    private fun getDiagralAndSystemHash(diagralId: String, systemId: String): String {
        // List.hashCode folds each element as 31 * h + element hash starting from 1: for diagralId
        // a and system 1, 31 * (31 * 1 + 97) + 49 = 4017, giving the key SYSTEM_PIN_CODE_4017. The
        // suffix depends only on the two strings, so it stays the same across launches.
        return listOf(diagralId, systemId).hashCode().toString()
    }

    // Pings the session every three minutes for as long as the call succeeds
    override suspend fun keepAlive(ttmSessionId: String) {
        Log.d(TAG, "keepAlive: ")
        // delay is cancellable, so cancelling the calling coroutine ends the loop during the wait;
        // each success nests one more suspended keepAlive call, and a failed call returns without
        // retrying.
        delay(3 * 60 * 1000L)
        authenticateResourceApiProvider.keepAlive(KeepAliveInputDto(ttmSessionId))
            .onSuccess {
                keepAlive(ttmSessionId)
            }
    }
}
