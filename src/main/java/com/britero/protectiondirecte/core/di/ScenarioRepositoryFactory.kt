/*
 * Creates a ScenarioRepository for Koin that combines the scenario API provider and the
 * HagerDatabase instance, both resolved from the scope passed to invoke.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.ScenarioApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.repository.impl.ScenarioRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScenarioRepositoryFactory : (Scope, ParametersHolder) -> ScenarioRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScenarioRepository {
        // The provider is resolved before the database, matching the constructor order; the
        // parameters holder is not read.
        return ScenarioRepositoryImpl(
            scope.get<ScenarioApiProvider>(),
            scope.get<HagerDatabase>()
        )
    }
}
