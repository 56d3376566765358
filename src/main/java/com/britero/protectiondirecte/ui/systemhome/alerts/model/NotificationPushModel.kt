/*
 * Holds a receiver's mutable push settings, which are an on/off switch plus intrusion and anomaly
 * switches.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts.model

data class NotificationPushModel(
        var notificationsOnOff: Boolean,
        var notificationsIntrusion: Boolean,
        var notificationsAnomaly: Boolean,
)
