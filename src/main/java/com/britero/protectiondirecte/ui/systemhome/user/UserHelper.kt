/*
 * Stateless helpers for the user screens. They build the displayed rules for a service code and
 * validate a new code against the same forbidden-code list and length, with the unchanged old code
 * always accepted. They also start an AppAuth change-password authorization that returns to a
 * given activity class, and test a role id.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.utils.Constants
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

object UserHelper {
    /**
     * Only forbidden codes of the requested length are listed. For codeLength 4, a 6-digit
     * forbidden code is left out.
     */
    fun getCodeRules(context: Context, codeLength: Int): String {
        val sortedCodes = Constants.User.unAuthorizedCodes.filter { it.length == codeLength }

        val sortedCodesStr = sortedCodes.joinToString(", ")

        val rules = listOf(
            context.getString(R.string.user_edit_code_length_rule, codeLength),
            context.getString(R.string.user_edit_code_forbidden_rule, "\n$sortedCodesStr"),
            context.getString(R.string.user_edit_code_already_exist_rule)
        )

        // The prefix and separator make every rule start with " - ", each on its own line.
        return rules.joinToString("\n - ", " - ")
    }

    /**
     * The checks run in order. Null or empty is rejected, then a code equal to the old one is
     * accepted before the length and forbidden-list checks. So an existing code that breaks the
     * current rules still passes when unchanged.
     */
    fun isCodeValid(newServiceCode: String?, oldServiceCode: String?, serviceCodeSize: Int): Boolean {
        if (newServiceCode.isNullOrEmpty())
            return false

        if (newServiceCode == oldServiceCode)
            return true

        if (newServiceCode.length != serviceCodeSize)
            return false

        return !Constants.User.unAuthorizedCodes.contains(newServiceCode)
    }

    /**
     * Same checks as isCodeValid, except that null or empty counts as valid. The second parameter
     * is compared with the new code itself, not with a size.
     */
    fun isCodeValidOrEmpty(
        newServiceCode: String?,
        oldServiceCodeSize: String?,
        serviceCodeSize: Int
    ): Boolean {
        if (newServiceCode.isNullOrEmpty())
            return true

        if (newServiceCode == oldServiceCodeSize)
            return true

        if (newServiceCode.length != serviceCodeSize)
            return false

        return !Constants.User.unAuthorizedCodes.contains(newServiceCode)
    }

    fun goToChangePassword(
        context: Context,
        changePasswordServiceConfiguration: AuthorizationServiceConfiguration,
        javaClass: Class<*>
    ) {
        // The request asks for an authorization code, and the response is sent to this fixed
        // redirect URI.
        val authRequestBuilder =
            AuthorizationRequest.Builder(
                changePasswordServiceConfiguration,
                Constants.Authorization.authorizationClientId,
                "code",
                Uri.parse("britero-lynx://oauth")
            )
        // Sent as an extra query parameter on the authorization request.
        val parameters = HashMap<String, String>()
        parameters["app_brand"] = "DAI"
        authRequestBuilder.setAdditionalParameters(parameters)

        val authRequest = authRequestBuilder.build()

        // The authorization result is delivered by starting this activity class, using request
        // code 0.
        val contextIntent = Intent(context, javaClass)

        // Android 12+ requires an explicit mutability flag on PendingIntents
        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    0,
                    contextIntent,
                    PendingIntent.FLAG_MUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    0,
                    contextIntent,
                    0
                )
            }

        // A new service is created for each call and disposed right after the request is handed
        // off.
        val authService = AuthorizationService(context)
        authService.performAuthorizationRequest(authRequest, pendingIntent)
        authService.dispose()
    }

    fun isUserRoleIdPrimary(userRoleId: Int): Boolean {
        // True only for role id 1.
        return userRoleId == 1
    }
}
