/*
 * Wires a ContactRepositoryImpl to the ContactApiProvider found in the Koin scope, as a function
 * object usable as a Koin definition.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.ContactApiProvider
import com.britero.protectiondirecte.repository.ContactRepository
import com.britero.protectiondirecte.repository.impl.ContactRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactRepositoryFactory : (Scope, ParametersHolder) -> ContactRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactRepository {
        // No parameters are read, and resolution fails with an exception when no
        // ContactApiProvider is registered.
        return ContactRepositoryImpl(
            scope.get<ContactApiProvider>()
        )
    }
}
