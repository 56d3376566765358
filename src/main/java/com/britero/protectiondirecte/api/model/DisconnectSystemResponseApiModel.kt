/*
 * Carries only the status string returned when a system is disconnected.
 */
package com.britero.protectiondirecte.api.model

data class DisconnectSystemResponseApiModel(val status: String)
