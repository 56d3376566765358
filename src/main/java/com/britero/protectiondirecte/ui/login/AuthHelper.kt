/*
 * Builds and launches AppAuth requests to the SSO provider. Sign-in and password reset send the
 * same authorization-code request, which differs only by one extra parameter. Sign-out sends an
 * end-session request that uses the stored ID token as a hint. All three flows return their result
 * to TokenReceiverActivity through a PendingIntent, so that activity handles completion for each
 * of them. Callers pass in the AuthorizationService and the configuration and keep ownership of
 * them.
 */
package com.britero.protectiondirecte.ui.login

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.SystemHelper
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues

object AuthHelper {

    fun connectToSso(
        context: Context, authService: AuthorizationService, authorizationServiceConfiguration: AuthorizationServiceConfiguration
    ) {
        launchSsoWidget(context, authService, authorizationServiceConfiguration, false)
    }

    fun resetPassword(
        context: Context,
        authService: AuthorizationService,
        authorizationServiceConfiguration: AuthorizationServiceConfiguration
    ) {
        launchSsoWidget(context, authService, authorizationServiceConfiguration, true)
    }

    /**
     * This requests an authorization code for the app's client ID, redirect URI and scopes.
     * acr_values carries the app value and the two-letter country from SystemHelper, and a reset
     * adds the show_screen parameter.
     */
    private fun launchSsoWidget(context: Context, authService: AuthorizationService, authorisationServiceConfiguration: AuthorizationServiceConfiguration, resetPassword: Boolean) {
        val builder = AuthorizationRequest.Builder(
            authorisationServiceConfiguration,
            Constants.Authorization.authorizationClientId, ResponseTypeValues.CODE, Uri.parse("britero-lynx://oauth")
        )
        builder.setScope("openid email profile myhagerdata")
        if (resetPassword) {
            builder.setAdditionalParameters(mapOf(
                Pair("acr_values", "type:APP brand:DAI target:B2C app:" + Constants.SSO.SsoApp.acrValueApp + " country:" + SystemHelper.twoLettersCountry),
                Pair("show_screen", "forgotPassword")
            ))
        } else {
            builder.setAdditionalParameters(
                mapOf(Pair("acr_values", "type:APP brand:DAI target:B2C app:" + Constants.SSO.SsoApp.acrValueApp + " country:" + SystemHelper.twoLettersCountry)))
        }
        val authorizationRequest = builder.build()
        val intent = Intent(context, TokenReceiverActivity::class.java)
        // From API 31 (S), Android requires an explicit mutability flag, and FLAG_MUTABLE lets the
        // result be filled into the intent when it is delivered. Older versions pass flags 0.
        // Request code 0 with the same target means every flow resolves to one PendingIntent.
        authService.performAuthorizationRequest(
            authorizationRequest,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_MUTABLE
            ) else PendingIntent.getActivity(context, 0, intent, 0)
        )
    }

    /**
     * If the auth state holds no ID token, the hint is null. The post-logout redirect uses the
     * same URI as sign-in, so TokenReceiverActivity also receives the sign-out result.
     */
    fun disconnectToSso(
        context: Context,
        authService: AuthorizationService,
        authorisationServiceConfiguration: AuthorizationServiceConfiguration,
        authStateManager: AuthStateManager
    ) {
        val authState = authStateManager.currentAuthState
        val endSessionRequest = EndSessionRequest.Builder(authorisationServiceConfiguration)
            .setIdTokenHint(authState.idToken).setPostLogoutRedirectUri(Uri.parse("britero-lynx://oauth")).build()
        authService.performEndSessionRequest(
            endSessionRequest,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                context, 0, Intent(context, TokenReceiverActivity::class.java), PendingIntent.FLAG_MUTABLE
            ) else PendingIntent.getActivity(
                context, 0, Intent(
                    context, TokenReceiverActivity::class.java
                ), 0
            )
        )
    }
}
