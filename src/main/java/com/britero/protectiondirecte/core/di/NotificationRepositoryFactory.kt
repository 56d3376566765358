/*
 * Builds a NotificationRepository for Koin by resolving SharedPreferences and the alert API
 * provider from the scope and passing both to NotificationRepositoryImpl.
 */
package com.britero.protectiondirecte.core.di

import android.content.SharedPreferences

import com.britero.protectiondirecte.api.provider.AlertApiProvider
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.repository.impl.NotificationRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationRepositoryFactory : (Scope, ParametersHolder) -> NotificationRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationRepository {
        // Arguments follow the constructor's order; parameters are ignored, and either missing
        // definition makes scope.get throw before construction.
        return NotificationRepositoryImpl(
            scope.get<SharedPreferences>(),
            scope.get<AlertApiProvider>()
        )
    }
}
