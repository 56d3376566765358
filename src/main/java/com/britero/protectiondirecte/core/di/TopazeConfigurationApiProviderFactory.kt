/*
 * Koin definition for the Topaze configuration API provider, constructed with the Android Context
 * resolved from the requesting scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.TopazeConfigurationApiProvider
import com.britero.protectiondirecte.api.provider.impl.TopazeConfigurationApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopazeConfigurationApiProviderFactory : Function2<Scope, ParametersHolder, TopazeConfigurationApiProvider> {
    /**
     * Reads nothing from ParametersHolder; a Context must be resolvable from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopazeConfigurationApiProvider = TopazeConfigurationApiProviderImpl(scope.get<Context>())
}
