/*
 * Carries an API failure's HTTP status, server error code and details, and turns them into checks
 * and user-facing text. The is* predicates compare errorMessage with fixed codes, or the status
 * with 401; getErrorMessage maps a known code to a localized string resource, falling back to
 * getErrorFromDetails.
 */
package com.britero.protectiondirecte.infrastructure.exception

import android.content.Context
import com.britero.protectiondirecte.R

/**
 * Being a data class, equality uses only these three values; Exception() is called with no
 * message, so the throwable's own message stays null.
 */
data class ApiException(
    val httpStatusCode: Int, val errorMessage: String, val errorDetails: String
) : Exception() {
    /**
     * With empty code and details, only isSessionExpiredError can return true.
     */
    constructor(httpStatusCode: Int) : this(httpStatusCode, "", "")

    private val disconnectedErrorMessages = listOf(
        "status.nottmsessionid",
        "transmitter.error.ttdisconnected",
        "transmitter.error.invalidsessionid"
    )

    fun isDisconnectSystemError(): Boolean {
        // Exact, case-sensitive match against the three codes above.
        return this.disconnectedErrorMessages.contains(errorMessage)
    }

    fun isOwnerNotMigratedError(): Boolean {
        return this.errorMessage == "error.owner.notmigrated"
    }

    fun isNoActionInScenarioError(): Boolean {
        return errorMessage == "error.scenario.noaction"
    }

    fun isSessionExpiredError(): Boolean {
        // Depends on the status alone; the error code is not consulted.
        return 401 == httpStatusCode
    }

    fun getErrorMessage(context: Context): String? {
        val errorMessageFromErrorMessage = getErrorFromMessage(context)
        val errorMessageFromErrorDetails = getErrorFromDetails()
        // The message mapping wins; getErrorFromDetails returns null, so an unmapped code yields
        // null.
        return errorMessageFromErrorMessage ?: errorMessageFromErrorDetails
    }

    private fun getErrorFromMessage(context: Context): String? {
        // Several codes share one string, e.g. both isalreadyrestricted and isalreadyowner give
        // the email-exists text; only error.owner.notmigrated inserts errorDetails into its
        // string.
        return when (errorMessage) {
            "error.scenario.noaction" -> context.getString(R.string.scenario_form_submit_error_no_action_message)
            "error.central.servicecode.duplicated" -> context.getString(R.string.user_edit_error_code_restricted_already_exists)
            "zone.code.owner.already.exists" -> context.getString(R.string.user_edit_error_code_owner_already_exists)
            "zone.code.restricted.already.exists" -> context.getString(R.string.user_edit_error_code_restricted_already_exists)
            "zone.code.desynchronization" -> context.getString(R.string.user_edit_error_code_desynchronized)
            "zone.code.video.already.exists" -> context.getString(R.string.user_edit_error_code_video_already_exists)
            "response.error.isalreadyrestricted" -> context.getString(R.string.user_edit_error_code_email_already_exists)
            "response.error.isalreadyowner" -> context.getString(R.string.user_edit_error_code_email_already_exists)
            "transmitter.connection.badvideocode" -> context.getString(R.string.video_connection_error_message_bad_pin_code)
            "transmitter.connection.videolocked" -> context.getString(R.string.video_connection_error_message_video_locked)
            "error.owner.notmigrated" -> context.getString(
                R.string.system_list_not_migrated_error_message, errorDetails
            )

            "error.userUpdate.alreadyExists" -> context.getString(R.string.user_edit_email_error_code_email_already_exists)
            "error.pool.full" ->
                context.getString(R.string.firmware_update_error_unavailable)
            "system.state.bad.module.version" -> context.getString(R.string.video_system_bad_version_error)
            else -> null
        }
    }

    private fun getErrorFromDetails(): String? {
        return null
    }
}
