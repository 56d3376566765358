/*
 * Koin definition that creates the program edit view model, injecting the schedule repository
 * resolved from the given scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.ScheduleRepository
import com.britero.protectiondirecte.ui.systemhome.program.ProgramEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgramEditViewModelDefinition : Function2<Scope, ParametersHolder, ProgramEditViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ProgramEditViewModel {
        // The lookup uses no qualifier, so it targets the default ScheduleRepository binding.
        return ProgramEditViewModel(
            scope.get(ScheduleRepository::class, null, null)
        )
    }
}
