/*
 * Exposes a system's groups as SystemGroup lists by wrapping the DAO's GroupEntity flow in
 * SystemGroupsFlow.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.db.dao.GroupDao
import com.britero.protectiondirecte.domain.SystemGroup
import com.britero.protectiondirecte.repository.GroupRepository
import kotlinx.coroutines.flow.Flow

class GroupRepositoryImpl(
    private val groupDao: GroupDao
) : GroupRepository {
    /**
     * Mapping happens only when the returned flow is collected, and each upstream emission gives
     * one mapped list.
     */
    override fun getSystemGroups(systemId: Int): Flow<List<SystemGroup>> {
        val allBySystemId = groupDao.getAllBySystemId(systemId)
        return SystemGroupsFlow(allBySystemId)
    }
}
