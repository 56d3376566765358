/*
 * Gives a delay's minimum, maximum and step as Int values named in seconds.
 */
package com.britero.protectiondirecte.domain.scenario

data class ScenarioConfigurationDelay(
    val minSeconds: Int,
    val maxSeconds: Int,
    val intervalSeconds: Int,
)
