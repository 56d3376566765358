/*
 * Produces the scenario API provider for Koin, injecting the Android Context taken from the
 * calling scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.ScenarioApiProvider
import com.britero.protectiondirecte.api.provider.impl.ScenarioApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScenarioApiProviderFactory : Function2<Scope, ParametersHolder, ScenarioApiProvider> {
    /**
     * ParametersHolder goes unused; only the Context is read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScenarioApiProvider = ScenarioApiProviderImpl(scope.get<Context>())
}
