/*
 * Exposes a flow of nullable system entities as a flow of their vendor strings, collecting the
 * source anew on each collect.
 */
package com.britero.protectiondirecte.ui.systemhome

import com.britero.protectiondirecte.db.entity.SystemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VendorFlow(private val source: Flow<SystemEntity?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(VendorFlowCollector(collector))
    }
}
