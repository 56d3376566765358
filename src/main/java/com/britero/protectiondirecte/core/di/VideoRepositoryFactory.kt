/*
 * Builds a VideoRepository for Koin from four scope-resolved dependencies, SharedPreferences, the
 * authentication and video API providers, and the HagerDatabase, and passes them to
 * VideoRepositoryImpl.
 */
package com.britero.protectiondirecte.core.di

import android.content.SharedPreferences

import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.api.provider.VideoApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.repository.VideoRepository
import com.britero.protectiondirecte.repository.impl.VideoRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoRepositoryFactory : (Scope, ParametersHolder) -> VideoRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoRepository {
        // The dependencies are resolved in constructor order, and parameters are never read; a
        // missing definition for any of the four types makes scope.get throw before construction.
        return VideoRepositoryImpl(
            scope.get<SharedPreferences>(),
            scope.get<AuthenticateResourceApiProvider>(),
            scope.get<VideoApiProvider>(),
            scope.get<HagerDatabase>()
        )
    }
}
