/*
 * Supplies the ContactApiProvider as a DemoContactApiProviderImpl; its constructor takes no
 * arguments, so invoking this definition resolves nothing from the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.ContactApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoContactApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoContactApiProviderDefinition :
    Function2<Scope, ParametersHolder, ContactApiProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactApiProvider =
        DemoContactApiProviderImpl()
}
