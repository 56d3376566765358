/*
 * Builds an AutomatismRepository from four dependencies resolved out of the Koin scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.dao.AutomatismDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.repository.impl.AutomatismRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition shape, a function of Scope and ParametersHolder, so the object can
 * stand where a definition lambda is expected.
 */
internal object AutomatismRepositoryDefinition :
    Function2<Scope, ParametersHolder, AutomatismRepository> {
    /**
     * Arguments are positional, so their order must follow the AutomatismRepositoryImpl
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AutomatismRepository =
        AutomatismRepositoryImpl(
            scope.get<SystemApiProvider>(),
            scope.get<HagerDatabase>(),
            scope.get<AutomatismDao>(),
            scope.get<SystemDao>()
        )
}
