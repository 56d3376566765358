/*
 * Wires a ScheduleRepositoryImpl to the ScheduleApiProvider resolved from the Koin scope, as a
 * function object usable as a Koin definition.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.ScheduleApiProvider
import com.britero.protectiondirecte.repository.ScheduleRepository
import com.britero.protectiondirecte.repository.impl.ScheduleRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduleRepositoryFactory : (Scope, ParametersHolder) -> ScheduleRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleRepository {
        // Parameters are unused; scope.get throws when no ScheduleApiProvider is registered.
        return ScheduleRepositoryImpl(
            scope.get<ScheduleApiProvider>()
        )
    }
}
