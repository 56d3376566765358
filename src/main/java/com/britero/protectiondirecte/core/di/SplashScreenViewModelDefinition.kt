/*
 * Koin definition that creates the splash screen view model, giving it ApplicationRepository
 * resolved from the scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.ApplicationRepository
import com.britero.protectiondirecte.ui.splashscreen.SplashScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashScreenViewModelDefinition : Function2<Scope, ParametersHolder, SplashScreenViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): SplashScreenViewModel {
        // ApplicationRepository is also resolved by the app rating definition. Here it is the only
        // dependency.
        return SplashScreenViewModel(
            scope.get(ApplicationRepository::class, null, null)
        )
    }
}
