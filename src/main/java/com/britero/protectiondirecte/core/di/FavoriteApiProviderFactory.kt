/*
 * Creates the favorite API provider for dependency injection, passing it the Context resolved from
 * the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.FavoriteApiProvider
import com.britero.protectiondirecte.api.provider.impl.FavoriteApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoriteApiProviderFactory : Function2<Scope, ParametersHolder, FavoriteApiProvider> {
    /**
     * Call parameters play no part in the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteApiProvider = FavoriteApiProviderImpl(scope.get<Context>())
}
