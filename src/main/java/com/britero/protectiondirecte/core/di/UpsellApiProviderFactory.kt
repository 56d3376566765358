/*
 * Builds the upsell API provider from the scope's Context; AppScopeModule registers it as scoped
 * in the DEMO scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.UpsellApiProvider
import com.britero.protectiondirecte.api.provider.impl.UpsellApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpsellApiProviderFactory : Function2<Scope, ParametersHolder, UpsellApiProvider> {
    /**
     * Scoped registration keeps one instance per DEMO scope instance; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpsellApiProvider = UpsellApiProviderImpl(scope.get<Context>())
}
