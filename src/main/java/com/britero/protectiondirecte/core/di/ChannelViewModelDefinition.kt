/*
 * Koin definition that produces the channel view model from the channel notification repository
 * resolved in the given scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.ChannelNotificationRepository
import com.britero.protectiondirecte.ui.systemhome.alerts.ChannelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelViewModelDefinition : Function2<Scope, ParametersHolder, ChannelViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChannelViewModel {
        // Resolution fails with a Koin exception if the scope has no unqualified definition of
        // that repository.
        return ChannelViewModel(
            scope.get(ChannelNotificationRepository::class, null, null)
        )
    }
}
