/*
 * Supplies a UserPreferencesViewModel built from the SystemRepository, NotificationRepository and
 * AuthUserRepository found in the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.userPreferences.UserPreferencesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserPreferencesViewModelDefinition : (Scope, ParametersHolder) -> UserPreferencesViewModel {
    /**
     * Argument order must match the view model constructor. The three types differ, so swapping
     * two of them fails to compile rather than miswiring the view model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UserPreferencesViewModel(
        scope.get<SystemRepository>(),
        scope.get<NotificationRepository>(),
        scope.get<AuthUserRepository>(),
    )
}
