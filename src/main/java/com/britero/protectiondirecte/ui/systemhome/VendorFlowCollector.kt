/*
 * Forwards each received system entity's vendor downstream; a null entity forwards null, so nulls
 * pass through.
 */
package com.britero.protectiondirecte.ui.systemhome

import com.britero.protectiondirecte.db.entity.SystemEntity
import kotlinx.coroutines.flow.FlowCollector

internal class VendorFlowCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<SystemEntity?> {
    override suspend fun emit(value: SystemEntity?) {
        collector.emit(value?.vendor)
    }
}
