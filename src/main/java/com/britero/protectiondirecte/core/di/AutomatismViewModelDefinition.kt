/*
 * Koin definition that constructs the automatism view model, passing it the automatism repository
 * looked up by class in the supplied scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.ui.systemhome.automatism.AutomatismViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AutomatismViewModelDefinition : Function2<Scope, ParametersHolder, AutomatismViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): AutomatismViewModel {
        // A null qualifier selects the unnamed definition of the repository.
        return AutomatismViewModel(
            scope.get(AutomatismRepository::class, null, null)
        )
    }
}
