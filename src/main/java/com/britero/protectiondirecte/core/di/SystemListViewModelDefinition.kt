/*
 * Koin definition that builds the system list view model with the same three dependencies, in the
 * same order, as the system connection definition.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemlist.SystemListViewModel
import com.britero.protectiondirecte.usecase.SystemNavigationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemListViewModelDefinition : Function2<Scope, ParametersHolder, SystemListViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): SystemListViewModel {
        // Each get resolves by class with no qualifier or parameters. The arguments must stay in
        // SystemNavigationUseCase, AuthUserRepository, SystemRepository order to match the
        // constructor.
        return SystemListViewModel(
            scope.get(SystemNavigationUseCase::class, null, null),
            scope.get(AuthUserRepository::class, null, null),
            scope.get(SystemRepository::class, null, null)
        )
    }
}
