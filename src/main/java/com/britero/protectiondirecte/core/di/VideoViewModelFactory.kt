/*
 * Builds a VideoViewModel for Koin, resolving a VideoUseCase plus VideoRepository and
 * AuthUserRepository from the given scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.VideoRepository
import com.britero.protectiondirecte.ui.systemhome.video.VideoViewModel
import com.britero.protectiondirecte.usecase.VideoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoViewModelFactory : Function2<Scope, ParametersHolder, VideoViewModel> {
    /**
     * Dependencies are looked up when Koin calls this, not when the object loads, and a type with
     * no registered definition makes the lookup throw.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = VideoViewModel(
        videoUseCase = scope.get<VideoUseCase>(),
        videoRepository = scope.get<VideoRepository>(),
        authUserRepository = scope.get<AuthUserRepository>(),
    )
}
