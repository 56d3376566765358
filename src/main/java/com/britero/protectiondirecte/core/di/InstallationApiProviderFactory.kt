/*
 * Koin definition that builds the installation API provider around the Context available in the
 * resolving scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.InstallationApiProvider
import com.britero.protectiondirecte.api.provider.impl.InstallationApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstallationApiProviderFactory : Function2<Scope, ParametersHolder, InstallationApiProvider> {
    /**
     * Needs a Context visible from this scope; otherwise Koin throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstallationApiProvider = InstallationApiProviderImpl(scope.get<Context>())
}
