/*
 * Wraps a single gprsPhone string as an input payload.
 */
package com.britero.protectiondirecte.api.dto

data class SetGprsPhoneInputDto(val gprsPhone: String)
