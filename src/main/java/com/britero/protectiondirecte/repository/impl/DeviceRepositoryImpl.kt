/*
 * Turns device activate and deactivate requests into one SystemApiProvider.deviceActivation call
 * that differs only by its action string. It logs the parameters at debug level before each call.
 */
package com.britero.protectiondirecte.repository.impl

import android.util.Log
import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.repository.DeviceRepository

class DeviceRepositoryImpl(
    private val systemApiProvider: SystemApiProvider
) : DeviceRepository {
    companion object {
        private const val TAG = "DeviceRepositoryImpl"
    }

    /**
     * This method takes deviceIndex before deviceType, but the provider receives deviceType before
     * deviceIndex. Keep that order, or the two values are sent swapped.
     */
    override suspend fun activateDevice(
        systemId: Int,
        deviceIndex: Int,
        deviceType: Int
    ): Result<Unit> {
        Log.d(TAG, "activateDevice: systemId:$systemId, deviceIndex:$deviceIndex, deviceType:$deviceType")
        return systemApiProvider.deviceActivation(systemId, deviceType, deviceIndex, "ACTIVATE")
    }

    /**
     * Makes the same call as activateDevice with the DEACTIVATE action, and returns the result as
     * is.
     */
    override suspend fun deactivateDevice(
        systemId: Int,
        deviceIndex: Int,
        deviceType: Int
    ): Result<Unit> {
        Log.d(TAG, "deactivateDevice: systemId:$systemId, deviceIndex:$deviceIndex, deviceType:$deviceType")
        return systemApiProvider.deviceActivation(systemId, deviceType, deviceIndex, "DEACTIVATE")
    }
}
