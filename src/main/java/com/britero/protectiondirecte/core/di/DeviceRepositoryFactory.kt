/*
 * Builds a DeviceRepository for Koin from the SystemApiProvider held in the calling scope, as a
 * function object a module can register as a definition.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.repository.DeviceRepository
import com.britero.protectiondirecte.repository.impl.DeviceRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceRepositoryFactory : (Scope, ParametersHolder) -> DeviceRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceRepository {
        // Parameters are ignored; scope.get throws if SystemApiProvider is not resolvable.
        return DeviceRepositoryImpl(
            scope.get<SystemApiProvider>()
        )
    }
}
