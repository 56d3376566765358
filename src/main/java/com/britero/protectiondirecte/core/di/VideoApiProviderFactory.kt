/*
 * Supplies the video API provider to Koin, built on the Android Context resolved from the scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.VideoApiProvider
import com.britero.protectiondirecte.api.provider.impl.VideoApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoApiProviderFactory : Function2<Scope, ParametersHolder, VideoApiProvider> {
    /**
     * Ignores the parameters holder; a missing Context surfaces as a Koin resolution error.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoApiProvider = VideoApiProviderImpl(scope.get<Context>())
}
