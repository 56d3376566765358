/*
 * Creates a MoreMenuViewModel around the FavoriteUseCase taken from the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.ui.systemhome.menu.MoreMenuViewModel
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoreMenuViewModelDefinition : (Scope, ParametersHolder) -> MoreMenuViewModel {
    /**
     * Any parameters passed at injection are ignored, and a missing use case binding makes
     * scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MoreMenuViewModel(
        scope.get<FavoriteUseCase>(),
    )
}
