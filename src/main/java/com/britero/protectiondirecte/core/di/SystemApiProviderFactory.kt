/*
 * Builds the system API provider for Koin from the scope's Android Context.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.api.provider.impl.SystemApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemApiProviderFactory : Function2<Scope, ParametersHolder, SystemApiProvider> {
    /**
     * Passed parameters are ignored, so callers cannot vary the instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemApiProvider = SystemApiProviderImpl(scope.get<Context>())
}
