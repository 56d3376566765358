/*
 * Requires an authorized scenario right and at least one scenario. A null right or an empty list
 * returns false.
 */
package com.britero.protectiondirecte.usecase.impl

import com.britero.protectiondirecte.db.entity.RightEntity
import com.britero.protectiondirecte.db.entity.ScenarioEntity

fun isScenarioAccessible(scenarioMode: RightEntity?, scenarios: List<ScenarioEntity>): Boolean {
    return scenarioMode?.isAuthorized == true && scenarios.isNotEmpty()
}
