/*
 * Pairs an alarm-wide active switch with a list of per-group rights.
 */
package com.britero.protectiondirecte.api.model

data class AlarmRightsConfiguration(
    val active: Boolean,
    val groupRights: List<GroupRightsConfiguration>
)
