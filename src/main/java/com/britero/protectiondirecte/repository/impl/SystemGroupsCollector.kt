/*
 * Maps each GroupEntity list it receives, element by element, into SystemGroup objects and hands
 * the result to the downstream collector.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.db.entity.GroupEntity
import com.britero.protectiondirecte.domain.SystemGroup
import kotlinx.coroutines.flow.FlowCollector

class SystemGroupsCollector(private val downstream:FlowCollector<List<SystemGroup>>) : FlowCollector<List<GroupEntity>> {
    /**
     * Order and size are kept, so an empty list goes on as an empty list. The emit suspends until
     * downstream has handled it.
     */
    override suspend fun emit(value: List<GroupEntity>) {
        val list = value.map { entity ->
            SystemGroup(
                entity.index,
                entity.name,
                entity.isActive,
                entity.isAuthorized
            )
        }
        downstream.emit(list)
    }
}
