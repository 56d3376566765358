/*
 * Builds a RightRepository by wrapping the RightDao resolved from the Koin scope in
 * RightRepositoryImpl.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.db.dao.RightDao
import com.britero.protectiondirecte.repository.RightRepository
import com.britero.protectiondirecte.repository.impl.RightRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RightRepositoryDefinition :
    Function2<Scope, ParametersHolder, RightRepository> {
    /**
     * Unlike AutomatismRepositoryDefinition, no API provider or database object is resolved, only
     * this DAO.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RightRepository =
        RightRepositoryImpl(
            scope.get<RightDao>()
        )
}
