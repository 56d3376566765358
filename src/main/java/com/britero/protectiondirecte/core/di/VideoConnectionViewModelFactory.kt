/*
 * Creates a VideoConnectionViewModel for Koin from the VideoRepository and AuthUserRepository
 * found in the scope handed to invoke.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.VideoRepository
import com.britero.protectiondirecte.ui.systemhome.video.connection.VideoConnectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoConnectionViewModelFactory :
    Function2<Scope, ParametersHolder, VideoConnectionViewModel> {
    /**
     * Each invocation resolves both repositories again from the scope and returns a fresh view
     * model.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = VideoConnectionViewModel(
        videoRepository = scope.get<VideoRepository>(),
        authUserRepository = scope.get<AuthUserRepository>(),
    )
}
