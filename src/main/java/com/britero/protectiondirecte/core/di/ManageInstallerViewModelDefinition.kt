/*
 * Gives Koin a ManageInstallerViewModel whose only dependency, the SystemRepository, comes from
 * the scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.ManageInstallerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManageInstallerViewModelDefinition : (Scope, ParametersHolder) -> ManageInstallerViewModel {
    /**
     * Injection parameters are ignored, and a new view model is constructed on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ManageInstallerViewModel(
        scope.get<SystemRepository>(),
    )
}
