/*
 * Koin definition that builds the favorite view model around FavoriteUseCase, which it resolves
 * from the scope in place of a repository.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.ui.systemhome.favorite.FavoriteViewModel
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoriteViewModelDefinition : Function2<Scope, ParametersHolder, FavoriteViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): FavoriteViewModel {
        // The use case is looked up with no qualifier and no parameters.
        return FavoriteViewModel(
            scope.get(FavoriteUseCase::class, null, null)
        )
    }
}
