/*
 * Supplies the ScheduleApiProvider as a DemoScheduleApiProviderImpl, built without arguments and
 * so independent of DemoProvider and everything else in the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.ScheduleApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoScheduleApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoScheduleApiProviderDefinition :
    Function2<Scope, ParametersHolder, ScheduleApiProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleApiProvider =
        DemoScheduleApiProviderImpl()
}
