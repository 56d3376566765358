/*
 * Builds a SystemRepository for Koin from five dependencies resolved from the scope: the
 * HagerDatabase and the configuration, system, authentication and installation API providers.
 * invoke resolves them and passes them straight to SystemRepositoryImpl, without reading the
 * parameters holder.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.api.provider.ConfigurationApiProvider
import com.britero.protectiondirecte.api.provider.InstallationApiProvider
import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.repository.impl.SystemRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemRepositoryFactory : (Scope, ParametersHolder) -> SystemRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemRepository {
        // The get calls follow the constructor's parameter order, so any change to that
        // constructor must be mirrored here; the first missing definition makes scope.get throw
        // and stops construction.
        return SystemRepositoryImpl(
            scope.get<HagerDatabase>(),
            scope.get<ConfigurationApiProvider>(),
            scope.get<SystemApiProvider>(),
            scope.get<AuthenticateResourceApiProvider>(),
            scope.get<InstallationApiProvider>()
        )
    }
}
