/*
 * Carries a device id and language for registration.
 */
package com.britero.protectiondirecte.api.dto

data class RegisterBySystemInputDto(
    val deviceId: String,
    val lang: String
) {
    /**
     * Declared in the body, so this stays out of equals, hashCode, toString and copy.
     */
    val userAgent = "Android"
}
