/*
 * Creates an ApplicationRepositoryImpl backed by the SharedPreferences resolved from the Koin
 * scope, as a function object a Koin module can use as a definition.
 */
package com.britero.protectiondirecte.core.di

import android.content.SharedPreferences

import com.britero.protectiondirecte.repository.ApplicationRepository
import com.britero.protectiondirecte.repository.impl.ApplicationRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationRepositoryFactory : (Scope, ParametersHolder) -> ApplicationRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicationRepository {
        // Injected parameters are unused, and a missing SharedPreferences definition makes
        // scope.get throw here.
        return ApplicationRepositoryImpl(
            scope.get<SharedPreferences>()
        )
    }
}
