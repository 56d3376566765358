/*
 * Supplies Koin with an AlertsViewModel built from the notification and alarm repositories found
 * in the calling scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AlarmRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlertsViewModelDefinition : (Scope, ParametersHolder) -> AlertsViewModel {
    /**
     * The parameters holder is unused, and a missing repository binding makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AlertsViewModel(
        scope.get<NotificationRepository>(),
        scope.get<AlarmRepository>(),
    )
}
