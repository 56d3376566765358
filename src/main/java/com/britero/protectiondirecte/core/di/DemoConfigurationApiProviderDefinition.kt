/*
 * Supplies the ConfigurationApiProvider as a DemoConfigurationApiProviderImpl constructed with the
 * scope's DemoProvider.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.provider.ConfigurationApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoConfigurationApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoConfigurationApiProviderDefinition :
    Function2<Scope, ParametersHolder, ConfigurationApiProvider> {
    /**
     * The same DemoProvider type feeds several demo providers here; whether they share one
     * instance depends on how DemoProvider is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigurationApiProvider =
        DemoConfigurationApiProviderImpl(
            scope.get<DemoProvider>()
        )
}
