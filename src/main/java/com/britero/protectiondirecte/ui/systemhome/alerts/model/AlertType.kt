/*
 * Groups three integer codes, 0 to 2, naming the alarm, anomaly and state-change alert categories.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts.model

object AlertType {
    const val ALERT_TYPE_ALARMS = 0
    const val ALERT_TYPE_ANOMALY = 1
    const val ALERT_TYPE_STATE_CHANGE = 2
}
