/*
 * Turns the per-system alarm record flow from the DAO into an alert-permission flag.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.db.dao.AlarmDao
import com.britero.protectiondirecte.repository.AlarmRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AlarmRepositoryImpl(private val alarmDao: AlarmDao): AlarmRepository {
    override fun isAlertAuthorized(systemId: Int): Flow<Boolean> {
        return alarmDao.getBySystemId(systemId).map {
            // A missing record counts as not authorized.
            it?.isAlertAuthorized ?: false
        }
    }
}
