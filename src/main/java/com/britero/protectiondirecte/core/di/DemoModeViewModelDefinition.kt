/*
 * Koin definition that assembles the demo mode view model from DemoRepository and
 * AuthUserRepository, both resolved by class from the supplied scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.DemoRepository
import com.britero.protectiondirecte.ui.demo.DemoModeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoModeViewModelDefinition : Function2<Scope, ParametersHolder, DemoModeViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): DemoModeViewModel {
        // Order matters here: DemoRepository is the first constructor argument and
        // AuthUserRepository the second.
        return DemoModeViewModel(
            scope.get(DemoRepository::class, null, null),
            scope.get(AuthUserRepository::class, null, null)
        )
    }
}
