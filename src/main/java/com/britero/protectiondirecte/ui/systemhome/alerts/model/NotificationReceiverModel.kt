/*
 * Describes one notification receiver with its email settings and optional push settings. It
 * derives owner status and a numeric type code from the userType string, and converts the settings
 * into the API update input.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts.model

import com.britero.protectiondirecte.api.dto.NotificationUpdateInputDto
import com.britero.protectiondirecte.api.model.NotificationMailApiModel
import com.britero.protectiondirecte.api.model.NotificationPushApiModel

data class NotificationReceiverModel(
    val id: Int,
    val name: String,
    val email: String,
    val notificationType: NotificationType,
    val isRegistered: Boolean,
    val userType: String,
    val configurationEmail: NotificationEmailModel,
    var configurationPush: NotificationPushModel?,
) {

    val isOwner: Boolean
        get() = userType == "OWNER"

    val userTypeId: Int
        get() = mapUserType(userType)

    /**
     * Maps "RESTRICTED" to 0, "OWNER" to 1 and "CONTACT" to 3. Any other string throws, including
     * a lowercase one, so reading userTypeId fails for it.
     */
    private fun mapUserType(userType: String): Int {
        return when (userType) {
            "RESTRICTED" -> 0
            "OWNER" -> 1
            "CONTACT" -> 3
            else -> throw Exception("User type not handled")
        }
    }

    fun buildNotificationUpdateInputDto(): NotificationUpdateInputDto {
        return NotificationUpdateInputDto(
            userType,
            NotificationMailApiModel(
                configurationEmail.notificationsIntrusion,
                configurationEmail.notificationsAnomaly,
            ),
            configurationPush?.let {
                // The email part is always built, but a null configurationPush passes null as the
                // push part.
                NotificationPushApiModel(
                    it.notificationsOnOff,
                    it.notificationsIntrusion,
                    it.notificationsAnomaly)
            }
        )
    }
}
