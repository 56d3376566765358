/*
 * Koin definition that assembles the scenario view model from ScenarioRepository, FavoriteUseCase
 * and RightRepository, each resolved from the scope with no qualifier.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.RightRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioViewModel
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScenarioViewModelDefinition : Function2<Scope, ParametersHolder, ScenarioViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ScenarioViewModel {
        // FavoriteUseCase is the same type the favorite view model definition resolves, so both
        // view models get whatever instance Koin binds to it.
        return ScenarioViewModel(
            scope.get(ScenarioRepository::class, null, null),
            scope.get(FavoriteUseCase::class, null, null),
            scope.get(RightRepository::class, null, null)
        )
    }
}
