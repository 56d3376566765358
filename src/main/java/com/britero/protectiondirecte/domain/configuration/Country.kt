/*
 * Wraps a country identified only by its ISO code string.
 */
package com.britero.protectiondirecte.domain.configuration

data class Country(
    val isoCode: String
)
