/*
 * Produces an AuthUserRepository by taking a Context, the authentication API provider and
 * SharedPreferences from the Koin scope and handing them to AuthUserRepositoryImpl.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import android.content.SharedPreferences

import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.impl.AuthUserRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthUserRepositoryFactory : (Scope, ParametersHolder) -> AuthUserRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthUserRepository {
        // The three dependencies are resolved in constructor order; if any definition is missing,
        // scope.get throws before the implementation is built.
        return AuthUserRepositoryImpl(
            scope.get<Context>(),
            scope.get<AuthenticateResourceApiProvider>(),
            scope.get<SharedPreferences>()
        )
    }
}
