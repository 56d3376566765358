/*
 * Builds a DeviceViewModel for Koin, resolving its two use cases and two repositories from the
 * scope passed in at creation time.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.repository.DeviceRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.device.DeviceViewModel
import com.britero.protectiondirecte.usecase.DeviceUseCase
import com.britero.protectiondirecte.usecase.SystemUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceViewModelFactory : Function2<Scope, ParametersHolder, DeviceViewModel> {
    /**
     * Each scope.get runs in argument order and fails with a Koin resolution error if no
     * definition for that type is registered.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = DeviceViewModel(
        deviceUseCase = scope.get<DeviceUseCase>(),
        systemUseCase = scope.get<SystemUseCase>(),
        deviceRepository = scope.get<DeviceRepository>(),
        systemRepository = scope.get<SystemRepository>(),
    )
}
