/*
 * Keeps one AuthState per process in an atomic reference, filled from preferences on first read
 * and written back on every change. Reads take the lock only while the reference is empty, and
 * every write holds it. Both update methods change the cached instance in place and then pass it
 * to replace, which saves it and publishes it. The lock is reentrant, so those methods can call
 * currentAuthState and replace, which take the same lock, without blocking themselves.
 */
package com.britero.protectiondirecte.ui.login

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.britero.protectiondirecte.prefs.SharedPrefs
import com.britero.protectiondirecte.utils.SingletonHolder
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Holds the AppAuth state of the signed-in user for the whole process and keeps it in the app's
 * encrypted preferences, so it survives a restart. Read from the UI, OkHttp and IO threads.
 */
class AuthStateManager private constructor(context: Context) {

    private val sharedPreferences: SharedPreferences = SharedPrefs.getInstance(context.applicationContext)
    private val lock = ReentrantLock()
    private val currentAuthStateReference = AtomicReference<AuthState>()

    /**
     * Loaded from storage on first read, then served from memory.
     */
    val currentAuthState: AuthState
        get() = currentAuthStateReference.get() ?: lock.withLock {
            // The second check under the lock stops two threads racing on the first read from each
            // loading a separate instance from storage.
            currentAuthStateReference.get() ?: readState().also { currentAuthStateReference.set(it) }
        }

    fun replace(state: AuthState): AuthState = lock.withLock {
        // Saved before it is published in memory. apply() returns at once and writes to disk
        // later.
        writeState(state)
        currentAuthStateReference.set(state)
        state
    }

    fun updateAfterAuthorization(
        response: AuthorizationResponse?,
        exception: AuthorizationException?
    ): AuthState = lock.withLock {
        val current = currentAuthState
        // This changes the same object other threads may already hold from currentAuthState.
        current.update(response, exception)
        replace(current)
    }

    fun updateAfterTokenResponse(
        response: TokenResponse?,
        exception: AuthorizationException?
    ): AuthState = lock.withLock {
        val current = currentAuthState
        current.update(response, exception)
        replace(current)
    }

    private fun readState(): AuthState {
        // Both a missing key and unreadable JSON give a fresh empty AuthState. It is cached but
        // not saved until the next replace.
        val currentState = sharedPreferences.getString(AUTH_STATE_KEY, null) ?: return AuthState()
        return try {
            AuthState.jsonDeserialize(currentState)
        } catch (e: JSONException) {
            Log.w(TAG, "readState: stored state could not be read, starting from an empty one", e)
            AuthState()
        }
    }

    private fun writeState(state: AuthState) {
        sharedPreferences.edit().putString(AUTH_STATE_KEY, state.jsonSerializeString()).apply()
    }

    /**
     * The constructor is private, so outside code gets an instance only through the companion.
     */
    companion object : SingletonHolder<AuthStateManager, Context>(::AuthStateManager) {
        private const val TAG = "AuthStateManager"
        private const val AUTH_STATE_KEY = "AUTH_STATE_KEY"
    }
}
