/*
 * Supplies a GroupRepositoryImpl built on the GroupDao resolved from the Koin scope, matching
 * Koin's definition function type.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.db.dao.GroupDao
import com.britero.protectiondirecte.repository.GroupRepository
import com.britero.protectiondirecte.repository.impl.GroupRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupRepositoryFactory : (Scope, ParametersHolder) -> GroupRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GroupRepository {
        // No injected parameters are used, and a missing GroupDao makes resolution fail here.
        return GroupRepositoryImpl(
            scope.get<GroupDao>()
        )
    }
}
