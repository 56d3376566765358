/*
 * One suspending call that takes no parameters and returns the Topaze configuration as a Result.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.model.TopazeConfigurationApiModel

interface TopazeConfigurationApiProvider {
    suspend fun getTopazeConfiguration(): Result<TopazeConfigurationApiModel>
}
