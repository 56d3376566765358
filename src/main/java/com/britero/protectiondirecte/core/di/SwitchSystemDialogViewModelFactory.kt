/*
 * Creates a SwitchSystemDialogViewModel for Koin, fetching its SystemRepository from the scope
 * given at creation.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.shared.SwitchSystemDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwitchSystemDialogViewModelFactory :
    Function2<Scope, ParametersHolder, SwitchSystemDialogViewModel> {
    /**
     * Each call builds a new view model from the scope Koin supplies.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = SwitchSystemDialogViewModel(systemRepository = scope.get<SystemRepository>())
}
