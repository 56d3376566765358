/*
 * Wraps a single flag reporting whether the installation is connected.
 */
package com.britero.protectiondirecte.api.model

data class InstallationConnectionStatusApiModel(
    val isConnected: Boolean,
)
