/*
 * Supplies the InstallationApiProvider as a DemoInstallationApiProviderImpl constructed with the
 * scope's DemoProvider.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.provider.InstallationApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoInstallationApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoInstallationApiProviderDefinition :
    Function2<Scope, ParametersHolder, InstallationApiProvider> {
    /**
     * If no DemoProvider definition is reachable from the given scope, get throws and this
     * provider cannot be created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstallationApiProvider =
        DemoInstallationApiProviderImpl(
            scope.get<DemoProvider>()
        )
}
