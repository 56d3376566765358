/*
 * Supplies the VideoApiProvider as a DemoVideoApiProviderImpl constructed with the DemoProvider
 * resolved from the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.provider.VideoApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoVideoApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoVideoApiProviderDefinition :
    Function2<Scope, ParametersHolder, VideoApiProvider> {
    /**
     * Its only scope lookup is DemoProvider, which DemoProviderDefinition builds from the Android
     * Context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoApiProvider =
        DemoVideoApiProviderImpl(
            scope.get<DemoProvider>()
        )
}
