/*
 * Holds one access setting per feature area; alarms use AlarmRightsConfiguration and every other
 * area uses RightConfiguration.
 */
package com.britero.protectiondirecte.api.model

data class RestrictedUserRightsConfiguration(
    val alarms: AlarmRightsConfiguration,
    val automatism: RightConfiguration,
    val lights: RightConfiguration,
    val receivers: RightConfiguration,
    val scenarios: RightConfiguration,
    val videos: RightConfiguration
)
