/*
 * Supplies the ScenarioApiProvider as a DemoScenarioApiProviderImpl constructed with the
 * DemoProvider from the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.provider.ScenarioApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoScenarioApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoScenarioApiProviderDefinition :
    Function2<Scope, ParametersHolder, ScenarioApiProvider> {
    /**
     * Resolving DemoProvider here may in turn resolve an Android Context through its own
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScenarioApiProvider =
        DemoScenarioApiProviderImpl(
            scope.get<DemoProvider>()
        )
}
