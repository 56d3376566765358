/*
 * Supplies the TopazeConfigurationApiProvider as a DemoTopazeConfigurationApiProviderImpl that
 * takes no constructor arguments.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.TopazeConfigurationApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoTopazeConfigurationApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoTopazeConfigurationApiProviderDefinition :
    Function2<Scope, ParametersHolder, TopazeConfigurationApiProvider> {
    /**
     * ConfigurationRepositoryDefinition resolves this type, so registering this definition makes
     * that repository use the no-argument demo implementation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopazeConfigurationApiProvider =
        DemoTopazeConfigurationApiProviderImpl()
}
