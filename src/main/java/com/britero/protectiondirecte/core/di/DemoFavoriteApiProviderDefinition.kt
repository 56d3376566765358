/*
 * Supplies the FavoriteApiProvider as a DemoFavoriteApiProviderImpl constructed with the
 * DemoProvider resolved from the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.provider.FavoriteApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoFavoriteApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoFavoriteApiProviderDefinition :
    Function2<Scope, ParametersHolder, FavoriteApiProvider> {
    /**
     * DemoProvider is looked up on every call rather than captured when this object initialises.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteApiProvider =
        DemoFavoriteApiProviderImpl(
            scope.get<DemoProvider>()
        )
}
