/*
 * Koin definition that creates the contact API provider from the Context the current scope
 * resolves.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.ContactApiProvider
import com.britero.protectiondirecte.api.provider.impl.ContactApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactApiProviderFactory : Function2<Scope, ParametersHolder, ContactApiProvider> {
    /**
     * Builds a fresh instance per call; the way it is registered decides how often Koin calls it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactApiProvider = ContactApiProviderImpl(scope.get<Context>())
}
