/*
 * Supplies the AlertApiProvider as a DemoAlertApiProviderImpl that needs nothing from the scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.AlertApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoAlertApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoAlertApiProviderDefinition :
    Function2<Scope, ParametersHolder, AlertApiProvider> {
    /**
     * Each call creates a new instance; sharing depends on how the module registers this
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlertApiProvider =
        DemoAlertApiProviderImpl()
}
