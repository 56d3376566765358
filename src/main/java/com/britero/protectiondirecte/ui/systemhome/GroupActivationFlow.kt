/*
 * Exposes a flow of group lists as a Boolean flow: each collect collects the source anew, mapping
 * every list through GroupActivationCollector.
 */
package com.britero.protectiondirecte.ui.systemhome

import com.britero.protectiondirecte.domain.SystemGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GroupActivationFlow(
    private val source: Flow<List<SystemGroup>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(GroupActivationCollector(collector))
    }
}
