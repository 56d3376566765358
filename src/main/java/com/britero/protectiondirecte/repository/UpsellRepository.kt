/*
 * Declares a language-based upsell lookup whose success may carry no upsell.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.domain.Upsell

interface UpsellRepository {
    suspend fun getUpsell(lang: String): Result<Upsell?>
}
