/*
 * Holds two mutable switches for intrusion and anomaly notification emails.
 */
package com.britero.protectiondirecte.api.model

data class NotificationMailApiModel (
    var notificationsMailIntrusion: Boolean,
    var notificationsMailAnomaly: Boolean
)
