package com.britero.protectiondirecte.usecase

import com.britero.protectiondirecte.api.model.CommandResponseApiModel

interface SystemUseCase {
    /**
     * Called when the user open the app and has a connection to the system.
     * Get the configuration of the system and the recordings.
     */
    suspend fun loadSystemConfigurationAndRecordings(
        systemId: Int
    ): Result<Unit>

    /**
     * Clear the system influenced data. Should be called when the user deconnect from the current system.
     */
    suspend fun unLoadSystemConfiguration()

    /**
     * This returns the command response, while refreshSystemConfiguration returns only success or
     * failure.
     */
    suspend fun refreshWholeSystem(systemId: Int): Result<CommandResponseApiModel>

    suspend fun refreshSystemConfiguration(systemId: Int): Result<Unit>
}
