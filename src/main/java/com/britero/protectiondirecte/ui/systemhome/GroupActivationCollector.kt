/*
 * Forwards, for each list of groups it receives, whether every group is authorized; an empty list
 * forwards true.
 */
package com.britero.protectiondirecte.ui.systemhome

import com.britero.protectiondirecte.domain.SystemGroup
import kotlinx.coroutines.flow.FlowCollector

internal class GroupActivationCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<SystemGroup>> {
    override suspend fun emit(value: List<SystemGroup>) {
        collector.emit(value.all { it.isAuthorized })
    }
}
