/*
 * Holds one ttmSessionId, which may be null, as this payload's only field.
 */
package com.britero.protectiondirecte.api.dto

data class DisconnectTokenDto(val ttmSessionId: String?)
