/*
 * Creates a UserViewModel from the UserRepository, SystemRepository, AuthUserRepository,
 * GroupRepository and ConfigurationRepository, each looked up in the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.ConfigurationRepository
import com.britero.protectiondirecte.repository.GroupRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.repository.UserRepository
import com.britero.protectiondirecte.ui.systemhome.user.UserViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserViewModelDefinition : (Scope, ParametersHolder) -> UserViewModel {
    /**
     * Each scope.get is typed explicitly, so the lookup key is the repository type itself. If any
     * of the five is unbound, the call throws and no view model is created. Parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UserViewModel(
        scope.get<UserRepository>(),
        scope.get<SystemRepository>(),
        scope.get<AuthUserRepository>(),
        scope.get<GroupRepository>(),
        scope.get<ConfigurationRepository>(),
    )
}
