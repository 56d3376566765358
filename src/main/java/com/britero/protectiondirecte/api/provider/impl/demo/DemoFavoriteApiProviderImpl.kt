/*
 * Serves favorites from the in-memory demo data held by DemoProvider, converting stored
 * DemoFavorite entries to FavoriteApiModel values and back. Each mutating call waits one second,
 * reads the current list through getFavorites, changes a mutable copy and then replaces
 * demoData.favorites with the whole re-mapped list, so that single field is the only shared state.
 * systemId is accepted but never read, so every system sees the same favorites.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.demo.DemoFavorite
import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.dto.FavoriteInputDto
import com.britero.protectiondirecte.api.model.FavoriteApiModel
import com.britero.protectiondirecte.api.provider.FavoriteApiProvider
import kotlinx.coroutines.delay

class DemoFavoriteApiProviderImpl(private val demoProvider: DemoProvider) : FavoriteApiProvider {
    override suspend fun getFavorites(systemId: Int) =
        Result.success(demoProvider.demoData.favorites.map {
            FavoriteApiModel(
                it.id,
                FavoriteApiModel.Type.values().single { type -> type.value == it.type },
                it.actionId,
                it.favoriteTitle,
                it.command,
                it.order
            )
        })

    override suspend fun addFavorite(
        systemId: Int,
        addFavoriteInputDto: FavoriteInputDto
    ): Result<FavoriteApiModel> {
        delay(1000)
        val dto = addFavoriteInputDto
        val list = getFavorites(systemId).getOrThrow().toMutableList()
        // With four favorites already stored, the call returns a failure and leaves the data
        // unchanged.
        if (list.count() == 4)
            return Result.failure(ArrayIndexOutOfBoundsException())
        // The new id is the highest existing id plus one, or 1 on an empty list, so ids 3 and 7
        // give 8; command!! throws when the input has no command.
        val element = FavoriteApiModel(
            (list.maxOfOrNull { it.id } ?: 0) + 1,
            dto.type,
            dto.actionId,
            dto.favoriteTitle,
            dto.command!!,
            dto.order
        )
        list += element
        // Writes back the reverse of the getFavorites mapping, storing each type as its raw value.
        demoProvider.demoData.favorites = list.map {
            DemoFavorite(
                it.id,
                it.type.value,
                it.actionId,
                it.favoriteTitle,
                it.command,
                it.order
            )
        }
        return Result.success(
            element
        )
    }

    override suspend fun updateFavorite(
        systemId: Int,
        favoriteId: Int,
        updateFavoriteInputDto: FavoriteInputDto
    ): Result<FavoriteApiModel> {
        delay(1000)
        val dto = updateFavoriteInputDto
        val list = getFavorites(systemId).getOrThrow().toMutableList()
        // Ids are compared after toInt; with no match, i is -1 and list[i] throws.
        val i = list.indexOfFirst { it.id.toInt() == favoriteId }
        val item = list[i].copy(
            id = favoriteId.toLong(),
            type = dto.type,
            actionId = dto.actionId,
            favoriteTitle = dto.favoriteTitle,
            command = dto.command!!,
            order = dto.order
        )
        list[i] = item
        demoProvider.demoData.favorites = list.map {
            DemoFavorite(
                it.id,
                it.type.value,
                it.actionId,
                it.favoriteTitle,
                it.command,
                it.order
            )
        }
        return Result.success(item)
    }

    override suspend fun removeFavorite(systemId: Int, favoriteId: Int): Result<Unit> {
        delay(1000)
        // An unknown id leaves the list as it was and still reports success.
        demoProvider.demoData.favorites =
            demoProvider.demoData.favorites.filter { it.id.toInt() != favoriteId }
        return Result.success(Unit)
    }
}
