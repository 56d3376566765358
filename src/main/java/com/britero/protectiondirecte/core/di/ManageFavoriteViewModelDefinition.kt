/*
 * Wires ManageFavoriteViewModel to a FavoriteUseCase resolved from the same scope, together with
 * the automatism, scenario and right repositories.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.repository.RightRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.ui.systemhome.managefavorite.ManageFavoriteViewModel
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManageFavoriteViewModelDefinition : (Scope, ParametersHolder) -> ManageFavoriteViewModel {
    /**
     * The use case is fetched by its interface type, so the view model receives whichever
     * FavoriteUseCase binding the scope holds. Parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ManageFavoriteViewModel(
        scope.get<FavoriteUseCase>(),
        scope.get<AutomatismRepository>(),
        scope.get<ScenarioRepository>(),
        scope.get<RightRepository>(),
    )
}
