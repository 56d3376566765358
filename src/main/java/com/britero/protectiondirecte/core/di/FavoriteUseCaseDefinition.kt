/*
 * Creates the FavoriteUseCase by constructing FavoriteUseCaseImpl from a Context, the
 * HagerDatabase, the FavoriteApiProvider and the system, automatism and scenario repositories, all
 * taken from the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.FavoriteApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import com.britero.protectiondirecte.usecase.impl.FavoriteUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoriteUseCaseDefinition : (Scope, ParametersHolder) -> FavoriteUseCase {
    /**
     * Only the interface type is returned to callers. Injection parameters are ignored, and any
     * unresolvable dependency makes scope.get throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FavoriteUseCase = FavoriteUseCaseImpl(
        scope.get<Context>(),
        scope.get<HagerDatabase>(),
        scope.get<FavoriteApiProvider>(),
        scope.get<SystemRepository>(),
        scope.get<AutomatismRepository>(),
        scope.get<ScenarioRepository>(),
    )
}
