/*
 * Koin definition that builds the program view model from the schedule and group repositories,
 * resolved by class from the supplied scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.GroupRepository
import com.britero.protectiondirecte.repository.ScheduleRepository
import com.britero.protectiondirecte.ui.systemhome.program.ProgramViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProgramViewModelDefinition : Function2<Scope, ParametersHolder, ProgramViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ProgramViewModel {
        // ScheduleRepository comes first and GroupRepository second, matching the constructor.
        // Each lookup throws if its type is unregistered.
        return ProgramViewModel(
            scope.get(ScheduleRepository::class, null, null),
            scope.get(GroupRepository::class, null, null)
        )
    }
}
