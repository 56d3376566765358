/*
 * Wraps one videoCode string; data-class equality compares only that string.
 */
package com.britero.protectiondirecte.api.dto

data class GrantVideoAccessInputDto(
    val videoCode: String
)
