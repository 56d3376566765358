/*
 * Wraps one deviceId string; equality and hashing depend on it alone.
 */
package com.britero.protectiondirecte.api.dto

data class IsDeviceRegisteredBySystemInputDto(val deviceId: String)
