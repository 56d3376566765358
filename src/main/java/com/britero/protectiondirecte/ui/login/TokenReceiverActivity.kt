/*
 * Handles the results that AppAuth redirects back to this activity and re-reads them each time the
 * activity resumes. An authorization response is recorded in authStateManager, and its code is
 * exchanged for tokens through authService, after which the inherited identifyUser continues. An
 * end-session response asks loginViewModel to disconnect and then opens LoginActivity once the
 * result has left the loading state. Any other intent finishes the activity. The state manager,
 * service and view model all come from AbstractLoginActivity.
 */
package com.britero.protectiondirecte.ui.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.britero.protectiondirecte.databinding.ActivityTokenReceiverBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.TokenResponse

class TokenReceiverActivity : AbstractLoginActivity() {

    private lateinit var binding: ActivityTokenReceiverBinding

    companion object {
        private const val TAG = "TokenReceiverActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")
        super.onCreate(savedInstanceState)

        binding = ActivityTokenReceiverBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The response is handled once: the intent is then replaced by an empty one, so coming back
     * here (Back from the next screen) finishes this activity instead of replaying the code
     * exchange.
     */
    override fun onResume() {
        super.onResume()

        val intent = intent
        // The original intent is held in a local before being replaced, because every fromIntent
        // call below must read the redirect data and not the empty replacement.
        setIntent(Intent())
        val authResponse = AuthorizationResponse.fromIntent(intent)
        val authException = AuthorizationException.fromIntent(intent)
        val endSessionResponse = EndSessionResponse.fromIntent(intent)

        // The authorization response is tested first, so an intent that carried both kinds of
        // response would follow only the authorization path.
        if (authResponse != null) {
            // Request token
            Log.d(TAG, "onCreate: exchangeCode")
            // The exception parsed from the same intent is passed along with the response, so the
            // auth state records whichever of the two the redirect carried.
            authStateManager.updateAfterAuthorization(
                authResponse,
                authException
            )
            exchangeCode(authResponse)
        } else if (endSessionResponse != null) {
            // save disconnect status
            Log.d(TAG, "onCreate: endSessionResponse -> saveDisconnectStatus")
            saveDisconnectStatus()
        } else {
            // neither an authorization nor an end session response
            Log.d(TAG, "onCreate: case else")
            finish()
        }
    }

    /**
     * These two are empty, so the showLoading and hideLoading calls in exchangeCode have no
     * visible effect on this screen.
     */
    override fun showLoading() {
        // nothing to do
    }

    override fun hideLoading() {
        // nothing to do
    }

    private fun exchangeCode(authorizationResponse: AuthorizationResponse) {
        showLoading()
        authService.performTokenRequest(
            authorizationResponse.createTokenExchangeRequest()
        ) { tokenResponse: TokenResponse?, ex: AuthorizationException? ->
            hideLoading()
            // The token response and the exception both go to the state manager, and identifyUser
            // is called afterwards whether the exchange succeeded or failed.
            authStateManager.updateAfterTokenResponse(
                tokenResponse,
                ex
            )
            identifyUser()
        }
    }

    private fun saveDisconnectStatus() {
        Log.d(TAG, "saveDisconnectStatus()")
        val resultData = loginViewModel.disconnect()

        // The observer is tied to this activity's lifecycle. Every non-Loading result, success or
        // error alike, opens LoginActivity, and it does so each time such a value is emitted.
        resultData.observe(this) { result ->
            when (result) {
                is PostDataResult.Loading -> {
                    // Nothing to do
                }
                else -> {
                    LoginActivity.start(this)
                }
            }
        }
    }
}
