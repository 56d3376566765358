package com.britero.protectiondirecte.usecase

import com.britero.protectiondirecte.db.entity.ScenarioEntity
import com.britero.protectiondirecte.domain.Favorite
import com.britero.protectiondirecte.ui.systemhome.FavoriteExecuteResultModel
import com.britero.protectiondirecte.usecase.dto.FavoriteDto
import kotlinx.coroutines.flow.Flow

interface FavoriteUseCase {
    /**
     * Load favorites from remote to local database. Cannot be used to trigger the reload of
     * favorites from remote. Use the repository function instead.
     */
    suspend fun loadFavorites(systemId: Int)

    /**
     * Get the favorite from the database.
     */
    fun getMyFavorites(systemId: Int): Flow<List<Favorite>>

    /**
     * Access checks return Flows, so callers get updated values instead of a single answer.
     */
    fun hasAccessToFavorites(systemId: Int): Flow<Boolean>

    fun hasAccessToAlarm(systemId: Int): Flow<Boolean>

    suspend fun executeFavorite(
        systemId: Int,
        favoriteId: Int
    ): Result<FavoriteExecuteResultModel>

    /**
     * Alert scenario favorites have their own execution call, separate from executeFavorite.
     */
    suspend fun executeAlertScenarioFavorite(systemId: Int, favoriteId : Int): Result<FavoriteExecuteResultModel>

    /**
     * Removal needs topazeId as well as favoriteId. The same holds for updateFavorite.
     */
    suspend fun removeFavorite(systemId: Int, favoriteId: Int, topazeId: Int): Result<Unit>

    suspend fun addFavorite(systemId: Int, addFavoriteDto: FavoriteDto): Result<Unit>

    suspend fun updateFavorite(
        systemId: Int,
        favoriteId: Int,
        topazeId: Int,
        updateFavoriteDto: FavoriteDto
    ): Result<Unit>

    /**
     * Nullable, so callers must handle a favorite that has no scenario.
     */
    suspend fun getScenarioFromFavorite(favoriteId: Int): ScenarioEntity?

    suspend fun isFavoriteStateCommand(favoriteId: Int): Boolean
}
