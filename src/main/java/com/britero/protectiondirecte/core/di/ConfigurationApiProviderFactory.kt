/*
 * Supplies Koin with a configuration API provider built on the Context found in the resolving
 * scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.ConfigurationApiProvider
import com.britero.protectiondirecte.api.provider.impl.ConfigurationApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigurationApiProviderFactory : Function2<Scope, ParametersHolder, ConfigurationApiProvider> {
    /**
     * Ignores ParametersHolder, so the Context is the only input to each resolution.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigurationApiProvider = ConfigurationApiProviderImpl(scope.get<Context>())
}
