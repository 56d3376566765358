/*
 * Builds NotificationUseCaseImpl, exposed as NotificationUseCase, from the NotificationRepository
 * and AuthUserRepository resolved in the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.usecase.NotificationUseCase
import com.britero.protectiondirecte.usecase.impl.NotificationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationUseCaseDefinition : (Scope, ParametersHolder) -> NotificationUseCase {
    /**
     * Declaring the interface as the return type hides the implementation from callers. The
     * parameters holder is not consulted.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NotificationUseCase = NotificationUseCaseImpl(
        scope.get<NotificationRepository>(),
        scope.get<AuthUserRepository>(),
    )
}
