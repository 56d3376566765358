/*
 * Declares activation and deactivation of a device, identified by system, index and type, each
 * returning Result<Unit>.
 */
package com.britero.protectiondirecte.repository

interface DeviceRepository {
    suspend fun activateDevice(
        systemId: Int,
        deviceIndex: Int,
        deviceType: Int,
    ): Result<Unit>

    suspend fun deactivateDevice(
        systemId: Int,
        deviceIndex: Int,
        deviceType: Int,
    ): Result<Unit>
}
