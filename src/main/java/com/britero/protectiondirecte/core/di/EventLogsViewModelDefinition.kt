/*
 * Koin definition that creates the event logs view model, supplying the system repository resolved
 * from the scope it is invoked with.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.eventlogs.EventLogsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventLogsViewModelDefinition : Function2<Scope, ParametersHolder, EventLogsViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): EventLogsViewModel {
        // Each call constructs a new view model. Which repository instance it receives depends on
        // how that repository is registered in Koin.
        return EventLogsViewModel(
            scope.get(SystemRepository::class, null, null)
        )
    }
}
