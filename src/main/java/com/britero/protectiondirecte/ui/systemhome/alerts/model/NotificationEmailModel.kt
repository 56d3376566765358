/*
 * Holds a receiver's two mutable email switches, one for intrusion alerts and one for anomaly
 * alerts.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts.model

data class NotificationEmailModel(
    var notificationsIntrusion: Boolean,
    var notificationsAnomaly: Boolean,
)
