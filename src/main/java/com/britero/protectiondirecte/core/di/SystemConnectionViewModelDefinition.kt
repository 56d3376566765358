/*
 * Koin definition that builds the system connection view model from SystemNavigationUseCase,
 * AuthUserRepository and SystemRepository, resolved from the scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemconnection.SystemConnectionViewModel
import com.britero.protectiondirecte.usecase.SystemNavigationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemConnectionViewModelDefinition : Function2<Scope, ParametersHolder, SystemConnectionViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): SystemConnectionViewModel {
        // In this definition the navigation use case leads the argument list, whereas the firmware
        // update definition puts AuthUserRepository first. Any unregistered type makes Koin throw.
        return SystemConnectionViewModel(
            scope.get(SystemNavigationUseCase::class, null, null),
            scope.get(AuthUserRepository::class, null, null),
            scope.get(SystemRepository::class, null, null)
        )
    }
}
