/*
 * Builds an AlarmRepository for Koin by resolving the AlarmDao from the calling scope and wrapping
 * it in AlarmRepositoryImpl.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.db.dao.AlarmDao
import com.britero.protectiondirecte.repository.AlarmRepository
import com.britero.protectiondirecte.repository.impl.AlarmRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlarmRepositoryFactory : (Scope, ParametersHolder) -> AlarmRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlarmRepository {
        // The parameters holder is ignored, and scope.get throws if no AlarmDao can be resolved,
        // so no repository is created.
        return AlarmRepositoryImpl(
            scope.get<AlarmDao>()
        )
    }
}
