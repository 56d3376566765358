/*
 * Serves fixed demo values as flows. The master code, the video code and the user all come from
 * DemoProvider's demoData, not from a network or database.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.domain.AuthUser
import com.britero.protectiondirecte.repository.DemoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DemoRepositoryImpl(private val demoProvider: DemoProvider) : DemoRepository {
    /**
     * Each read of this getter builds a new one-value flow from the first entry of systems. The
     * value is read when the getter runs, and first() throws NoSuchElementException if systems is
     * empty.
     */
    override val masterCode: Flow<String>
        get() = flowOf(demoProvider.demoData.systems.first().masterCode)

    override val videoCode: Flow<String>
        get() = flowOf(demoProvider.demoData.systems.first().videoCode)

    /**
     * Copies four fields of the demo auth user into a new AuthUser, in the constructor's
     * positional order.
     */
    override val user: Flow<AuthUser>
        get() = flowOf(
            AuthUser(
                demoProvider.demoData.users.authUser.diagralId,
                demoProvider.demoData.users.authUser.firstName,
                demoProvider.demoData.users.authUser.lastName,
                demoProvider.demoData.users.authUser.username
            )
        )
}
