/*
 * One suspending call that returns upsell data for a lang string, as a Result.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.model.GetUpsellApiModel

interface UpsellApiProvider {
    suspend fun getUpsell(lang: String): Result<GetUpsellApiModel>
}
