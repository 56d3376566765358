package com.britero.protectiondirecte.api.model

/**
 * Push notification settings.
 */
data class NotificationPushApiModel(
    /** Whether push notifications are sent on arming/disarming. */
    var notificationsPushOnOff: Boolean,
    /** Push notification on intrusion event. */
    var notificationsPushIntrusion: Boolean,
    /** Push notification on anomaly event. */
    var notificationsPushAnomaly: Boolean,
)
