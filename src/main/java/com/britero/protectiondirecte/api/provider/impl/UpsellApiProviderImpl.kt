/*
 * Implements UpsellApiProvider by wrapping a single call on the topazeApiWithoutToken client
 * inherited from CoreApiProvider.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import com.britero.protectiondirecte.api.model.GetUpsellApiModel
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.api.provider.UpsellApiProvider

class UpsellApiProviderImpl(context: Context): CoreApiProvider(context), UpsellApiProvider {
    /**
     * lang is passed through unchanged, and getApiResult returns the call's outcome as a Result.
     */
    override suspend fun getUpsell(lang: String): Result<GetUpsellApiModel> = getApiResult { topazeApiWithoutToken.getUpsell(lang) }
}
