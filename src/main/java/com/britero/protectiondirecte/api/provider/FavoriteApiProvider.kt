/*
 * Declares the suspend calls that list, add, update and remove a system's favorites, each wrapped
 * in a Result.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.dto.FavoriteInputDto
import com.britero.protectiondirecte.api.model.FavoriteApiModel

interface FavoriteApiProvider {
    suspend fun getFavorites(systemId: Int): Result<List<FavoriteApiModel>>
    /**
     * Adding and updating share FavoriteInputDto and return the resulting FavoriteApiModel, while
     * removing returns only Unit.
     */
    suspend fun addFavorite(systemId: Int, addFavoriteInputDto: FavoriteInputDto): Result<FavoriteApiModel>
    suspend fun updateFavorite(systemId: Int, favoriteId: Int, updateFavoriteInputDto: FavoriteInputDto): Result<FavoriteApiModel>
    suspend fun removeFavorite(systemId: Int, favoriteId: Int): Result<Unit>
}
