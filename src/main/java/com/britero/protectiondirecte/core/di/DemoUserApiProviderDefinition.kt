/*
 * Supplies the UserApiProvider as a DemoUserApiProviderImpl; the constructor takes no arguments,
 * so nothing is resolved from the Koin scope when this runs.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.UserApiProvider
import com.britero.protectiondirecte.api.provider.impl.demo.DemoUserApiProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoUserApiProviderDefinition :
    Function2<Scope, ParametersHolder, UserApiProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserApiProvider =
        DemoUserApiProviderImpl()
}
