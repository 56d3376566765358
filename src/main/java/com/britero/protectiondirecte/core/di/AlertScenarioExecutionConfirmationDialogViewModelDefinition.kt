/*
 * Koin definition function that builds the alert scenario execution confirmation dialog view
 * model, using the scope-and-parameters signature Koin expects for a definition.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.ui.systemhome.scenario.AlertScenarioExecutionConfirmationDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlertScenarioExecutionConfirmationDialogViewModelDefinition : Function2<Scope, ParametersHolder, AlertScenarioExecutionConfirmationDialogViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): AlertScenarioExecutionConfirmationDialogViewModel {
        // The view model takes no constructor arguments, so nothing is resolved from the scope.
        return AlertScenarioExecutionConfirmationDialogViewModel(
        )
    }
}
