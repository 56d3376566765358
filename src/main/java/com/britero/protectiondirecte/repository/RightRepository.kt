/*
 * Declares an observed flag saying whether a system has access to a given universe.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.domain.right.Universe

import kotlinx.coroutines.flow.Flow

interface RightRepository {
    fun hasAccessToUniverse(systemId: Int, universe: Universe): Flow<Boolean>
}
