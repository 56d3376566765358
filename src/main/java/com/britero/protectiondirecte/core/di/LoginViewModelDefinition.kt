/*
 * Koin definition that builds the login view model from AuthUserRepository,
 * SystemNavigationUseCase, UpsellRepository and NotificationRepository, all fetched from the scope
 * it is invoked with.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.repository.UpsellRepository
import com.britero.protectiondirecte.ui.login.LoginViewModel
import com.britero.protectiondirecte.usecase.SystemNavigationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because it implements the two-argument function type, it can be passed wherever Koin expects a
 * definition lambda.
 */
internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): LoginViewModel {
        // Dependencies are passed by position, so the get calls must follow the constructor's
        // parameter order.
        return LoginViewModel(
            scope.get(AuthUserRepository::class, null, null),
            scope.get(SystemNavigationUseCase::class, null, null),
            scope.get(UpsellRepository::class, null, null),
            scope.get(NotificationRepository::class, null, null)
        )
    }
}
