/*
 * Supplies Koin with a UserRepository built from the UserApiProvider resolved from the calling
 * scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.UserApiProvider
import com.britero.protectiondirecte.repository.UserRepository
import com.britero.protectiondirecte.repository.impl.UserRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryFactory : (Scope, ParametersHolder) -> UserRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository {
        // No injected parameters are used; scope.get throws if UserApiProvider cannot be resolved.
        return UserRepositoryImpl(
            scope.get<UserApiProvider>()
        )
    }
}
