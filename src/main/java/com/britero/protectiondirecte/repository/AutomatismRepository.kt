/*
 * Declares automatism access for a system: observed lists and single automatisms by id as Flows, a
 * suspending refresh, and commands sent with an input DTO that report success or failure through
 * Result<Unit>.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.api.dto.AutomatismCommandInputDto
import com.britero.protectiondirecte.db.entity.AutomatismEntity

import kotlinx.coroutines.flow.Flow

interface AutomatismRepository {
    fun getAutomatisms(systemId: Int): Flow<List<AutomatismEntity>>
    fun getAutomatismById(automatismId: String): Flow<AutomatismEntity?>
    suspend fun refreshAutomatisms(systemId: Int)
    suspend fun sendAutomatismCommand(
        systemId: Int,
        automatismId: String,
        automatismCommandInputDto: AutomatismCommandInputDto
    ): Result<Unit>
}
