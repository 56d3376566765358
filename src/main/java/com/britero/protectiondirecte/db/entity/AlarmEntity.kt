/*
 * Alarm settings for one system; id is declared in the body, so equality, hashCode and copy ignore
 * it.
 */
package com.britero.protectiondirecte.db.entity

data class AlarmEntity(
    val systemId: Int,
    val remoteMonitoring: Boolean,
    val isAlertAuthorized: Boolean,
    val isScenarioAuthorized: Boolean
) {
    var id: Int = 0
}
