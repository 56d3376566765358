/*
 * Creates the DemoProvider that several demo provider definitions here inject, giving it the
 * Android Context held in the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.api.demo.DemoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoProviderDefinition :
    Function2<Scope, ParametersHolder, DemoProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DemoProvider =
        DemoProvider(
            scope.get<Context>()
        )
}
