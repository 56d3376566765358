/*
 * Implements TopazeConfigurationApiProvider by fetching the configuration through the inherited
 * topazeApi client, with getApiResult wrapping the call into a Result.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import com.britero.protectiondirecte.api.model.TopazeConfigurationApiModel
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.api.provider.TopazeConfigurationApiProvider

class TopazeConfigurationApiProviderImpl(context: Context) : CoreApiProvider(context), TopazeConfigurationApiProvider {
    override suspend fun getTopazeConfiguration(): Result<TopazeConfigurationApiModel> {
        return getApiResult {
            // Unlike the schedule calls, this request takes no system id.
            topazeApi.getTopazeConfiguration()
        }
    }
}
