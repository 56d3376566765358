/*
 * Fetches upsell content for a language and maps the API model into the domain Upsell, keeping the
 * Result wrapper.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.api.provider.UpsellApiProvider
import com.britero.protectiondirecte.domain.Upsell
import com.britero.protectiondirecte.repository.UpsellRepository

class UpsellRepositoryImpl(
    private val upsellApiProvider: UpsellApiProvider,
) : UpsellRepository {
    override suspend fun getUpsell(lang: String): Result<Upsell?> {
        val result = upsellApiProvider.getUpsell(lang)

        // On success the inner upsell field may be null, and that becomes a successful null rather
        // than a failure.
        return if (result.isSuccess) {
            val apiModel = result.getOrThrow().upsell
            Result.success(
                if (apiModel != null) {
                    with(apiModel) {
                        Upsell(
                            message = message,
                            title = title,
                            textButton = textButton,
                            url = url,
                        )
                    }
                } else {
                    null
                },
            )
        } else {
            // The provider's exception is passed through unchanged, and a false isSuccess
            // guarantees that exceptionOrNull is non-null here.
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
