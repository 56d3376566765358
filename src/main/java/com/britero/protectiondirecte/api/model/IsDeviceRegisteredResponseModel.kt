/*
 * Wraps a single flag saying whether the device is registered.
 */
package com.britero.protectiondirecte.api.model

data class IsDeviceRegisteredResponseModel(
    val isRegistered: Boolean
)
