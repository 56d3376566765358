/*
 * Serves a system's automatisms. Reads come as Flows straight from the local DAO, and commands go
 * straight to the remote API provider. refreshAutomatisms fetches the remote list, maps it to
 * entities and replaces the stored rows. Because refreshAutomatisms returns nothing, callers see
 * new data only through the Flows from getAutomatisms and getAutomatismById. A failed fetch, or a
 * system no longer in the local database, leaves the stored automatisms unchanged.
 */
package com.britero.protectiondirecte.repository.impl

import android.util.Log
import com.britero.protectiondirecte.api.dto.AutomatismCommandInputDto
import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.dao.AutomatismDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.db.entity.AutomatismEntity
import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.usecase.impl.mapper.toAutomatismEntities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class AutomatismRepositoryImpl(
    private val systemApiProvider: SystemApiProvider,
    private val hagerDatabase: HagerDatabase,
    private val automatismDao: AutomatismDao,
    private val systemDao: SystemDao
) : AutomatismRepository {

    override fun getAutomatisms(systemId: Int): Flow<List<AutomatismEntity>> {
        return automatismDao.getAllBySystemId(systemId)
    }

    override fun getAutomatismById(automatismId: String): Flow<AutomatismEntity?> {
        return automatismDao.getById(automatismId)
    }

    /**
     * Forwards the command to the API provider and returns its Result as is, with no local write.
     */
    override suspend fun sendAutomatismCommand(
        systemId: Int,
        automatismId: String,
        automatismCommandInputDto: AutomatismCommandInputDto
    ): Result<Unit> {
        return systemApiProvider.sendAutomatismCommand(
            systemId = systemId,
            automatismId = automatismId,
            automatismCommandInputDto = automatismCommandInputDto
        )
    }

    override suspend fun refreshAutomatisms(systemId: Int) {
        val automatismsResult = systemApiProvider.getAutomatisms(systemId)
        // On a network or API failure it returns quietly: the stored rows stay as they were and
        // the caller gets no error.
        if (automatismsResult.isFailure) {
            return
        }
        // getOrThrow cannot throw here because the failure case has already returned.
        val automatismEntities = automatismsResult.getOrThrow().toAutomatismEntities(systemId = systemId)

        //Verify that the system still exists before storing its automatisms
        val currentSystem = systemDao.getBySystemId(systemId).firstOrNull()
        // This check keeps a refresh that finishes after its system was removed from writing
        // automatisms for that system.
        if(currentSystem != null) {
            // The delete and the insert commit together, so an exception in the insert keeps the
            // previous rows.
            hagerDatabase.runInTransaction {
                // deleteAll takes no systemId, so this clears every stored automatism, and then
                // inserts only this system's list.
                automatismDao.deleteAll()
                automatismDao.insert(*automatismEntities.toTypedArray())
            }
        } else {
            Log.d(TAG, "refreshAutomatisms: aborted system doesn't exists anymore")
        }
    }

    companion object {
        private const val TAG = "AutomatismRepositoryImpl"
    }
}
