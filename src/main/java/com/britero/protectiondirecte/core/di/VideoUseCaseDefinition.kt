/*
 * Builds VideoUseCaseImpl from the VideoRepository and AuthUserRepository in the Koin scope and
 * hands it out as a VideoUseCase.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.VideoRepository
import com.britero.protectiondirecte.usecase.VideoUseCase
import com.britero.protectiondirecte.usecase.impl.VideoUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoUseCaseDefinition : (Scope, ParametersHolder) -> VideoUseCase {
    /**
     * The ParametersHolder is never read, so per-injection values cannot change the result.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): VideoUseCase = VideoUseCaseImpl(
        scope.get<VideoRepository>(),
        scope.get<AuthUserRepository>(),
    )
}
