/*
 * Supplies the SystemApiProvider as a DemoSystemApiProviderImpl constructed with the scope's
 * DemoProvider.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoSystemApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoSystemApiProviderDefinition :
    Function2<Scope, ParametersHolder, SystemApiProvider> {
    /**
     * AutomatismRepositoryDefinition asks the scope for a SystemApiProvider, so when this
     * definition is the registered one that repository receives this demo implementation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemApiProvider =
        DemoSystemApiProviderImpl(
            scope.get<DemoProvider>()
        )
}
