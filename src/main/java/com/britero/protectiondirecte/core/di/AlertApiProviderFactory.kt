/*
 * Koin definition that builds the alert API provider from the scope's Android Context.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.AlertApiProvider
import com.britero.protectiondirecte.api.provider.impl.AlertApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlertApiProviderFactory : Function2<Scope, ParametersHolder, AlertApiProvider> {
    /**
     * Parameters are ignored; resolution fails if the scope cannot supply a Context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlertApiProvider = AlertApiProviderImpl(scope.get<Context>())
}
