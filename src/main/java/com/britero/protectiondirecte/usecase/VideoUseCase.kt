/*
 * Contract for video auto-connect and recording a device's latest access time.
 */
package com.britero.protectiondirecte.usecase

interface VideoUseCase {
    suspend fun getStepAutoConnect(systemId: Int): Result<Any>
    suspend fun setLatestVideoDeviceAccessTimestamp(systemId: Int, uid: String)
}
