/*
 * Supplies the AuthenticateResourceApiProvider as a DemoAuthenticateResourceApiProviderImpl backed
 * by the DemoProvider from the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoAuthenticateResourceApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoAuthenticateResourceApiProviderDefinition :
    Function2<Scope, ParametersHolder, AuthenticateResourceApiProvider> {
    /**
     * When DemoProvider comes from DemoProviderDefinition, resolving this also needs an Android
     * Context in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticateResourceApiProvider =
        DemoAuthenticateResourceApiProviderImpl(
            scope.get<DemoProvider>()
        )
}
