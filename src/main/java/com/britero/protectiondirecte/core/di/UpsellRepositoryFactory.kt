/*
 * Creates an UpsellRepositoryImpl backed by the UpsellApiProvider resolved from the Koin scope, in
 * the shape of Koin's definition function type.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.UpsellApiProvider
import com.britero.protectiondirecte.repository.UpsellRepository
import com.britero.protectiondirecte.repository.impl.UpsellRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpsellRepositoryFactory : (Scope, ParametersHolder) -> UpsellRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UpsellRepository {
        // The parameters holder is ignored, and resolution fails if no UpsellApiProvider is
        // available.
        return UpsellRepositoryImpl(
            scope.get<UpsellApiProvider>()
        )
    }

}
