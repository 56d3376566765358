/*
 * Koin definition that builds the app rating view model by resolving three repositories from the
 * given scope, each by class with no qualifier or parameters.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.ApplicationRepository
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.UserRepository
import com.britero.protectiondirecte.ui.appRating.AppRatingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppRatingViewModelDefinition : Function2<Scope, ParametersHolder, AppRatingViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): AppRatingViewModel {
        // Arguments are resolved in constructor order. If any repository has no definition in the
        // scope, Koin throws and no view model is created.
        return AppRatingViewModel(
            scope.get(UserRepository::class, null, null),
            scope.get(AuthUserRepository::class, null, null),
            scope.get(ApplicationRepository::class, null, null)
        )
    }
}
