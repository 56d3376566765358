/*
 * Creates a DemoRepository for Koin by resolving a DemoProvider from the scope and passing it to
 * DemoRepositoryImpl.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.repository.DemoRepository
import com.britero.protectiondirecte.repository.impl.DemoRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DemoRepositoryFactory : (Scope, ParametersHolder) -> DemoRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DemoRepository {
        // The parameters holder is unused; scope.get throws if no DemoProvider can be resolved.
        return DemoRepositoryImpl(
            scope.get<DemoProvider>()
        )
    }
}
