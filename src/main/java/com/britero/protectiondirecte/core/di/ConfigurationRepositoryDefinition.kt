/*
 * Builds a ConfigurationRepository whose only dependency is the TopazeConfigurationApiProvider
 * registered in the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.TopazeConfigurationApiProvider
import com.britero.protectiondirecte.repository.ConfigurationRepository
import com.britero.protectiondirecte.repository.impl.ConfigurationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigurationRepositoryDefinition :
    Function2<Scope, ParametersHolder, ConfigurationRepository> {
    /**
     * get resolves at call time, so the repository receives whichever
     * TopazeConfigurationApiProvider definition is registered, and Koin throws if none is.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigurationRepository =
        ConfigurationRepositoryImpl(
            scope.get<TopazeConfigurationApiProvider>()
        )
}
