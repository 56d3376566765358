/*
 * Declares an observed list of groups belonging to one system.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.domain.SystemGroup

import kotlinx.coroutines.flow.Flow

interface GroupRepository {
    fun getSystemGroups(systemId: Int): Flow<List<SystemGroup>>
}
