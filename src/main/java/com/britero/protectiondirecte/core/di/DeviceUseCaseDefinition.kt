/*
 * Builds the DeviceUseCaseImpl behind the DeviceUseCase interface, handing it an Android Context
 * plus eight DAOs resolved from the Koin scope. Declaring the return type as the interface keeps
 * callers tied to DeviceUseCase rather than to the implementation.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.db.dao.CameraDao
import com.britero.protectiondirecte.db.dao.CentralInformationDao
import com.britero.protectiondirecte.db.dao.CommandDao
import com.britero.protectiondirecte.db.dao.SensorDao
import com.britero.protectiondirecte.db.dao.SirenDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.db.dao.TransceiverDao
import com.britero.protectiondirecte.db.dao.TransmitterDao
import com.britero.protectiondirecte.usecase.DeviceUseCase
import com.britero.protectiondirecte.usecase.impl.DeviceUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceUseCaseDefinition : (Scope, ParametersHolder) -> DeviceUseCase {
    /**
     * Arguments are resolved one by one in constructor order, so the first unregistered dependency
     * makes scope.get throw before the object exists. Injection parameters are not read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DeviceUseCase = DeviceUseCaseImpl(
        scope.get<Context>(),
        scope.get<CentralInformationDao>(),
        scope.get<TransmitterDao>(),
        scope.get<CommandDao>(),
        scope.get<SensorDao>(),
        scope.get<SirenDao>(),
        scope.get<TransceiverDao>(),
        scope.get<CameraDao>(),
        scope.get<SystemDao>(),
    )
}
