/*
 * Describes a demo automatism and its commands, with a replaceable, nullable nested state.
 */
package com.britero.protectiondirecte.api.demo

data class DemoAutomatism(
    val availableCommands: List<String>,
    val category: String,
    val icon: String?,
    val id: String,
    val isCustomIconAllowed: Boolean,
    val label: String,
    var state: State?,
    val mode: String? = null
) {

    /**
     * Only position has a default, 0.
     */
    data class State(
        var position: Int = 0,
        var stateType: String,
    )

}
