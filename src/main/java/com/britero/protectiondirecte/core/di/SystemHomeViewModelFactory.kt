/*
 * Assembles a SystemHomeViewModel for Koin by resolving seven repositories and four use cases from
 * the scope passed to invoke. The object has the shape of a Koin definition, a scope plus call
 * parameters, so it can stand where a definition lambda would.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.ApplicationRepository
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.repository.GroupRepository
import com.britero.protectiondirecte.repository.RightRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.usecase.DeviceUseCase
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import com.britero.protectiondirecte.usecase.NotificationUseCase
import com.britero.protectiondirecte.usecase.SystemUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemHomeViewModelFactory : Function2<Scope, ParametersHolder, SystemHomeViewModel> {
    /**
     * Arguments are named, so their order here need not match the constructor's; they are still
     * evaluated top to bottom, and the first type lacking a Koin definition aborts construction
     * with a resolution error.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = SystemHomeViewModel(
        authUserRepository = scope.get<AuthUserRepository>(),
        systemRepository = scope.get<SystemRepository>(),
        rightRepository = scope.get<RightRepository>(),
        automatismRepository = scope.get<AutomatismRepository>(),
        groupRepository = scope.get<GroupRepository>(),
        systemUseCase = scope.get<SystemUseCase>(),
        notificationUseCase = scope.get<NotificationUseCase>(),
        deviceUseCase = scope.get<DeviceUseCase>(),
        favoriteUseCase = scope.get<FavoriteUseCase>(),
        scenarioRepository = scope.get<ScenarioRepository>(),
        applicationRepository = scope.get<ApplicationRepository>(),
    )
}
