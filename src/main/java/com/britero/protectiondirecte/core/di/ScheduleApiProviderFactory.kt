/*
 * Koin definition that wires the schedule API provider to the Context resolved through the given
 * scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.provider.ScheduleApiProvider
import com.britero.protectiondirecte.api.provider.impl.ScheduleApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduleApiProviderFactory : Function2<Scope, ParametersHolder, ScheduleApiProvider> {
    /**
     * Fails with a Koin resolution error when no Context is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleApiProvider = ScheduleApiProviderImpl(scope.get<Context>())
}
