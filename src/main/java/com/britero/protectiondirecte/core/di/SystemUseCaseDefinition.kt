/*
 * Produces the SystemUseCase by constructing SystemUseCaseImpl with an Android Context, the
 * SystemRepository, the VideoApiProvider and the HagerDatabase, each pulled from the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.VideoApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.usecase.SystemUseCase
import com.britero.protectiondirecte.usecase.impl.SystemUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemUseCaseDefinition : (Scope, ParametersHolder) -> SystemUseCase {
    /**
     * Callers see only the SystemUseCase interface, and injection parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SystemUseCase = SystemUseCaseImpl(
        scope.get<Context>(),
        scope.get<SystemRepository>(),
        scope.get<VideoApiProvider>(),
        scope.get<HagerDatabase>(),
    )
}
