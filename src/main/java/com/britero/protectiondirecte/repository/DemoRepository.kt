/*
 * Exposes demo data as Flows: a user, a master code and a video code.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.domain.AuthUser

import kotlinx.coroutines.flow.Flow

interface DemoRepository {
    val user: Flow<AuthUser>
    val masterCode: Flow<String>
    val videoCode: Flow<String>
}
