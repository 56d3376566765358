/*
 * Declares a suspending lookup of the countries the app supports.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.domain.configuration.Country

interface ConfigurationRepository {
    suspend fun getSupportedCountries(): List<Country>
}
