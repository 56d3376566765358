/*
 * Demo data model that bundles every demo section into one value; favorites and scenarios can be
 * reassigned, and recordings and scenarios can also be changed in place.
 */
package com.britero.protectiondirecte.api.demo

data class DemoData(
    val groups: List<DemoGroup>,
    val logbook: DemoLogbook,
    val systems: List<DemoSystem>,
    val users: DemoUsers,
    val automatisms: List<DemoAutomatism>,
    var favorites: List<DemoFavorite>,
    val products: DemoProducts,
    val recordings: MutableList<DemoRecording>,
    val scenarioConfig: DemoScenarioConfig,
    var scenarios: MutableList<DemoScenario>,
)
