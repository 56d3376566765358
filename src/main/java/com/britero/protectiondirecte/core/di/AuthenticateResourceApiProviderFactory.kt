/*
 * Koin definition that creates the authenticate-resource API provider, handing it the Android
 * Context resolved from the calling scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.api.provider.impl.AuthenticateResourceApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticateResourceApiProviderFactory : Function2<Scope, ParametersHolder, AuthenticateResourceApiProvider> {
    /**
     * Any injected parameters go unused; a missing Context makes Koin throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticateResourceApiProvider = AuthenticateResourceApiProviderImpl(scope.get<Context>())
}
