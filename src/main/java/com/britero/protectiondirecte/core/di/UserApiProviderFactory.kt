/*
 * Koin definition that creates the user API provider with the Context resolved from the calling
 * scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.UserApiProvider
import com.britero.protectiondirecte.api.provider.impl.UserApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserApiProviderFactory : Function2<Scope, ParametersHolder, UserApiProvider> {
    /**
     * Injected parameters are unused; Koin throws if no Context resolves.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserApiProvider = UserApiProviderImpl(scope.get<Context>())
}
