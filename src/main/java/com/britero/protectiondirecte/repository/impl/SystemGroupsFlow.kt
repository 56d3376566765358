/*
 * Cold flow that maps GroupEntity lists to SystemGroup lists. Each collect call collects upstream
 * again through a new SystemGroupsCollector that wraps the caller's collector.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.db.entity.GroupEntity
import com.britero.protectiondirecte.domain.SystemGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SystemGroupsFlow(private val upstream: Flow<List<GroupEntity>>) : Flow<List<SystemGroup>> {
    override suspend fun collect(collector: FlowCollector<List<SystemGroup>>) {
        upstream.collect(
            SystemGroupsCollector(collector)
        )
    }
}
