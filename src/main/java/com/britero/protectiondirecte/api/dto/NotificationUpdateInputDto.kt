/*
 * Groups a user type with mail and push alert settings from the API model classes.
 */
package com.britero.protectiondirecte.api.dto

import com.britero.protectiondirecte.api.model.NotificationMailApiModel
import com.britero.protectiondirecte.api.model.NotificationPushApiModel

/**
 * Only alertConfigurationPush is a nullable var, so it may be null and can be reassigned after
 * construction.
 */
data class NotificationUpdateInputDto(
    val userType: String,
    val alertConfigurationMail: NotificationMailApiModel,
    var alertConfigurationPush: NotificationPushApiModel?
)
