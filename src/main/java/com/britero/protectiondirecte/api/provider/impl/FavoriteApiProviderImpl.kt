/*
 * Exposes the favorite operations of a system as suspend calls that return a Result. Each method
 * logs a debug line under TAG, then hands a lambda that calls the inherited topazeApi to a
 * CoreApiProvider wrapper, which produces the Result. Listing, adding and updating use
 * getApiResult and yield FavoriteApiModel data. Removal uses getApiResponseResult and yields
 * Result<Unit>.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import android.util.Log
import com.britero.protectiondirecte.api.dto.FavoriteInputDto
import com.britero.protectiondirecte.api.model.FavoriteApiModel
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.api.provider.FavoriteApiProvider

class FavoriteApiProviderImpl(context: Context) : CoreApiProvider(context), FavoriteApiProvider {

    companion object {
        /**
         * Tag passed to every Log.d call in this class.
         */
        private const val TAG = "FavoriteApiProviderImpl"
    }

    override suspend fun getFavorites(systemId: Int): Result<List<FavoriteApiModel>> {
        Log.d(TAG, "getFavorites: ")
        return getApiResult {
            topazeApi.getFavorites(systemId)
        }
    }

    override suspend fun addFavorite(
        systemId: Int,
        addFavoriteInputDto: FavoriteInputDto
    ): Result<FavoriteApiModel> {
        Log.d(TAG, "addFavorite: ")
        return getApiResult {
            topazeApi.addFavorite(
                systemId,
                addFavoriteInputDto
            )
        }
    }

    /**
     * Takes the same FavoriteInputDto type as addFavorite, plus the favoriteId of the entry to
     * change.
     */
    override suspend fun updateFavorite(
        systemId: Int,
        favoriteId: Int,
        updateFavoriteInputDto: FavoriteInputDto
    ): Result<FavoriteApiModel> {
        Log.d(TAG, "updateFavorite: ")
        return getApiResult {
            topazeApi.updateFavorite(
                systemId,
                favoriteId,
                updateFavoriteInputDto
            )
        }
    }

    override suspend fun removeFavorite(systemId: Int, favoriteId: Int): Result<Unit> {
        // This is the only log line here that includes the ids.
        Log.d(TAG, "removeFavorite: systemId=$systemId favoriteId=$favoriteId")
        // Unlike the other methods, removal goes through getApiResponseResult, so the caller gets
        // Result<Unit> rather than a model.
        return getApiResponseResult {
            topazeApi.removeFavorite(systemId, favoriteId)
        }
    }
}
