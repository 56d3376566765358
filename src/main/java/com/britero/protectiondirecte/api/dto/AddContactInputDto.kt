/*
 * Carries a contact's username, email address and mail alert configuration together as one
 * immutable value.
 */
package com.britero.protectiondirecte.api.dto

import com.britero.protectiondirecte.api.model.NotificationMailApiModel

data class AddContactInputDto(val username: String, val email: String, val alertConfigurationMail: NotificationMailApiModel)
