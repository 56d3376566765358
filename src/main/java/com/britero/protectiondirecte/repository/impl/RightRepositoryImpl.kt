/*
 * Maps the stored right record for a system and universe into a Flow of access flags.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.db.dao.RightDao
import com.britero.protectiondirecte.domain.right.Universe
import com.britero.protectiondirecte.repository.RightRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RightRepositoryImpl(
    private val rightDao: RightDao,
) : RightRepository {
    /**
     * Emits false when no record exists (null), so a missing right denies access.
     */
    override fun hasAccessToUniverse(
        systemId: Int,
        universe: Universe,
    ): Flow<Boolean> = rightDao.getByUniverse(systemId, universe).map { it?.isAuthorized ?: false }
}
