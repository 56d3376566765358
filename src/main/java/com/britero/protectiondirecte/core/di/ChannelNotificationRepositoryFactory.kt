/*
 * Supplies Koin with a ChannelNotificationRepository whose only dependency, SharedPreferences, is
 * resolved from the scope passed in each time the definition runs.
 */
package com.britero.protectiondirecte.core.di

import android.content.SharedPreferences

import com.britero.protectiondirecte.repository.ChannelNotificationRepository
import com.britero.protectiondirecte.repository.impl.ChannelNotificationRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelNotificationRepositoryFactory : (Scope, ParametersHolder) -> ChannelNotificationRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelNotificationRepository {
        // Parameters are ignored; only the scope decides which SharedPreferences instance is
        // injected.
        return ChannelNotificationRepositoryImpl(
            scope.get<SharedPreferences>()
        )
    }
}
