/*
 * Builds SystemNavigationUseCaseImpl from the SystemRepository and AuthUserRepository and returns
 * it typed as SystemNavigationUseCase.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.usecase.SystemNavigationUseCase
import com.britero.protectiondirecte.usecase.impl.SystemNavigationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemNavigationUseCaseDefinition : (Scope, ParametersHolder) -> SystemNavigationUseCase {
    /**
     * Both dependencies are resolved inline in argument order, so a missing SystemRepository
     * binding fails before AuthUserRepository is looked up. Parameters are unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SystemNavigationUseCase = SystemNavigationUseCaseImpl(scope.get<SystemRepository>(), scope.get<AuthUserRepository>())
}
