/*
 * Loads the supported countries from the remote configuration provider and keeps them in memory
 * for later calls. An empty list means "not loaded". A failure is logged and returns the current
 * cache, and a later call tries again.
 */
package com.britero.protectiondirecte.repository.impl

import android.util.Log
import com.britero.protectiondirecte.api.provider.TopazeConfigurationApiProvider
import com.britero.protectiondirecte.domain.configuration.Country
import com.britero.protectiondirecte.repository.ConfigurationRepository

class ConfigurationRepositoryImpl(
    private val topazeConfigurationApiProvider: TopazeConfigurationApiProvider
) : ConfigurationRepository {

    //Cached countries, to avoid unnecessary calls once loaded
    private var countries: List<Country> = emptyList()

    override suspend fun getSupportedCountries(): List<Country> {
        // A successful response with no countries leaves the cache empty, so every later call
        // fetches again.
        if (countries.isNotEmpty()) {
            return countries
        }
        val supportedCountriesResult = topazeConfigurationApiProvider.getTopazeConfiguration()
        if (supportedCountriesResult.isSuccess) {
            countries = supportedCountriesResult
                .getOrThrow()
                .countries
                .map { Country(it) }
        }
        // After a failure, countries keeps its previous value, which is empty at this point, so
        // the caller gets an empty list.
        if (supportedCountriesResult.exceptionOrNull() != null) {
            Log.e(TAG, "getSupportedCountries: ${supportedCountriesResult.exceptionOrNull()}")
        }
        return countries
    }

    companion object {
        private const val TAG = "ConfigurationRepositoryImpl"
    }
}
