/*
 * Koin definition that assembles the firmware update view model from AuthUserRepository,
 * SystemRepository and SystemUseCase, each resolved by class from the scope.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.firmwareupdate.FirmwareUpdateViewModel
import com.britero.protectiondirecte.usecase.SystemUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirmwareUpdateViewModelDefinition : Function2<Scope, ParametersHolder, FirmwareUpdateViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): FirmwareUpdateViewModel {
        // The three gets run in argument order before the constructor call. A missing definition
        // for any one of them aborts creation with a Koin exception.
        return FirmwareUpdateViewModel(
            scope.get(AuthUserRepository::class, null, null),
            scope.get(SystemRepository::class, null, null),
            scope.get(SystemUseCase::class, null, null)
        )
    }
}
