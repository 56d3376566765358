/*
 * Supplies Koin with an AlertDetailsViewModel, resolving the notification repository, contact
 * repository and alarm DAO from the scope in constructor order.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.db.dao.AlarmDao
import com.britero.protectiondirecte.repository.ContactRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlertDetailsViewModelDefinition : (Scope, ParametersHolder) -> AlertDetailsViewModel {
    /**
     * The parameters holder is ignored, so values passed at injection time never reach the view
     * model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AlertDetailsViewModel(
        scope.get<NotificationRepository>(),
        scope.get<ContactRepository>(),
        scope.get<AlarmDao>(),
    )
}
