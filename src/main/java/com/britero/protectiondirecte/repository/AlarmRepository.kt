/*
 * Declares an observable per-system flag saying whether alerts are authorized.
 */
package com.britero.protectiondirecte.repository

import kotlinx.coroutines.flow.Flow

interface AlarmRepository {
    fun isAlertAuthorized(systemId: Int): Flow<Boolean>
}
