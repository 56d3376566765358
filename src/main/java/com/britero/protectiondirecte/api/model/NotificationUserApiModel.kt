package com.britero.protectiondirecte.api.model

/**
 * A single notification recipient with its mail and push alert configuration.
 */
data class NotificationUserApiModel(
    val userIdentity: UserIdentityApiModel?,
    val contactIdentity: ContactIdentityApiModel?,
    /** Recipient type code. */
    val userType: String,
    val alertConfigurationMail: NotificationMailApiModel,
    val alertConfigurationPush: NotificationPushApiModel?,
)
