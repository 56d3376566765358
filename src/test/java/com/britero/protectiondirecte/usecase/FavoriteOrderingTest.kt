/*
 * Drives FavoriteUseCaseImpl against an in-memory database and a fake favourite API, and checks
 * which position each added, renamed or loaded favourite ends up at. Each test seeds the favourite
 * table directly through the DAO, makes one use-case call, then reads back both what the fake API
 * received in sent and what the table or getMyFavorites reports. The system row is inserted in
 * open before any favourite. Every repository the use case needs is built on notCalled, so a call
 * the test does not expect throws.
 */
package com.britero.protectiondirecte.usecase

import android.app.Application
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.api.dto.FavoriteInputDto
import com.britero.protectiondirecte.api.model.FavoriteApiModel
import com.britero.protectiondirecte.api.provider.FavoriteApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.entity.AutomatismEntity
import com.britero.protectiondirecte.db.entity.FavoriteEntity
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.domain.favorite.FavoriteType
import com.britero.protectiondirecte.infrastructure.exception.FavoriteOverflowException
import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.usecase.dto.FavoriteDto
import com.britero.protectiondirecte.usecase.impl.FavoriteUseCaseImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Favourite positions through FavoriteUseCaseImpl: four slots (0 to 3), a new favourite takes the
 * lowest free one, a renamed one keeps its own, and the list is ordered by position.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class FavoriteOrderingTest {
    private lateinit var db: HagerDatabase
    private val api = FakeFavoriteApi()
    private lateinit var useCase: FavoriteUseCaseImpl

    @Before
    fun open() {
        db = inMemoryDatabase()
        db.systemDao().insert(SystemEntity(SYSTEM_ID, "Home", "session", false, "vendor"))
        // Only the two overridden members answer, with empty or null results; every other
        // AutomatismRepository member throws through the notCalled delegate.
        val automatisms = object : AutomatismRepository by notCalled<AutomatismRepository>() {
            override fun getAutomatisms(systemId: Int) = flowOf(emptyList<AutomatismEntity>())
            override fun getAutomatismById(automatismId: String) = flowOf<AutomatismEntity?>(null)
        }
        val scenarios = object : ScenarioRepository by notCalled<ScenarioRepository>() {
            override fun getScenarios(systemId: Int) = flowOf(emptyList<ScenarioEntity>())
        }
        // SystemRepository is passed as notCalled, so the use case fails the test if these paths
        // reach it.
        useCase = FavoriteUseCaseImpl(
            RuntimeEnvironment.getApplication(), db, api, notCalled<SystemRepository>(), automatisms, scenarios
        )
    }

    @After
    fun close() = db.close()

    @Test
    fun renamingAFavoriteKeepsItsPosition() {
        storeFavoritesAt(0, 1, 2, 3)
        // Seeded rows carry 10 + position and action id a<position>, so this row is the one at
        // position 2, with action id a2.
        val third = stored().single { it.position == 2 }

        val result = runBlocking {
            // The DTO keeps action id a2 and changes only the title.
            useCase.updateFavorite(SYSTEM_ID, third.id, third.topazeId, FavoriteDto(FavoriteType.COMMAND, "a2", "Renamed", "ON"))
        }

        assertTrue(result.isSuccess)
        // The order sent to the server is the row's existing position 2, not a slot computed
        // afresh.
        assertEquals(2, api.sent.single().order)
        val favorites = runBlocking { useCase.getMyFavorites(SYSTEM_ID).first() }
        // Still four rows, ordered 0 to 3, with no gap and no duplicate after the update.
        assertEquals(listOf(0, 1, 2, 3), favorites.map { it.position })
        assertEquals("Renamed", favorites.single { it.position == 2 }.favoriteTitle)
    }

    @Test
    fun aNewFavoriteTakesTheLowestFreePosition() {
        // Slot 2 is the only gap.
        storeFavoritesAt(0, 1, 3)

        val result = runBlocking { useCase.addFavorite(SYSTEM_ID, FavoriteDto(FavoriteType.COMMAND, "new", null, "ON")) }

        assertTrue(result.isSuccess)
        // The lowest free slot is 2, so that is the order sent.
        assertEquals(2, api.sent.single().order)
        // Sorted, so the check does not depend on the order the DAO returns rows in.
        assertEquals(listOf(0, 1, 2, 3), stored().map { it.position }.sorted())
    }

    @Test
    fun aFifthFavoriteIsRefusedWithoutCallingTheServer() {
        storeFavoritesAt(0, 1, 2, 3)

        val result = runBlocking { useCase.addFavorite(SYSTEM_ID, FavoriteDto(FavoriteType.COMMAND, "new", null, "ON")) }

        // With all four slots taken, the result is a failure carrying the overflow exception.
        assertTrue(result.exceptionOrNull() is FavoriteOverflowException)
        // The refusal happens before any API call, so nothing was recorded.
        assertTrue(api.sent.isEmpty())
    }

    @Test
    fun loadedFavoritesOutsideTheFourSlotsAreDroppedAndTheRestListedByPosition() {
        // Orders 3, 4, 0 and -1 give ids 13, 14, 10 and 9; orders 4 and -1 fall outside slots 0 to
        // 3.
        api.favorites = listOf(3, 4, 0, -1).map { order -> apiFavorite(id = 10L + order, order = order) }

        runBlocking { useCase.loadFavorites(SYSTEM_ID) }

        val favorites = runBlocking { useCase.getMyFavorites(SYSTEM_ID).first() }
        // Only orders 0 and 3 survive, with ids 10 and 13, listed by position even though the API
        // returned order 3 first.
        assertEquals(listOf(0 to 10, 3 to 13), favorites.map { it.position to it.topazeId })
    }

    /**
     * Each seeded row gets 10 + its position, the action id a<position> and its position as the
     * last argument.
     */
    private fun storeFavoritesAt(vararg positions: Int) = db.favoriteDao().insert(
        *positions.map { FavoriteEntity(SYSTEM_ID, 10 + it, FavoriteType.COMMAND, "ON", null, "a$it", it) }
            .toTypedArray()
    )

    /**
     * first() reads the DAO flow's current value once.
     */
    private fun stored() = runBlocking { db.favoriteDao().getAllBySystemId(SYSTEM_ID).first() }

    /**
     * Records each add and update payload in sent and answers by echoing it back as an API model.
     */
    private class FakeFavoriteApi : FavoriteApiProvider {
        var favorites = emptyList<FavoriteApiModel>()
        val sent = mutableListOf<FavoriteInputDto>()

        /**
         * Returns whatever favorites holds; only the loading test sets it.
         */
        override suspend fun getFavorites(systemId: Int) = Result.success(favorites)

        override suspend fun addFavorite(systemId: Int, addFavoriteInputDto: FavoriteInputDto): Result<FavoriteApiModel> {
            sent += addFavoriteInputDto
            // Every added favourite comes back with the fixed id 99.
            return Result.success(addFavoriteInputDto.echo(id = 99L))
        }

        override suspend fun updateFavorite(
            systemId: Int,
            favoriteId: Int,
            updateFavoriteInputDto: FavoriteInputDto
        ): Result<FavoriteApiModel> {
            sent += updateFavoriteInputDto
            // An update keeps the id the caller passed.
            return Result.success(updateFavoriteInputDto.echo(id = favoriteId.toLong()))
        }

        override suspend fun removeFavorite(systemId: Int, favoriteId: Int) = Result.success(Unit)

        /**
         * A null command becomes an empty string; the order passes through unchanged.
         */
        private fun FavoriteInputDto.echo(id: Long) =
            FavoriteApiModel(id, type, actionId, favoriteTitle, command.orEmpty(), order)
    }

    private companion object {
        const val SYSTEM_ID = 42

        /**
         * Builds an API favourite whose action id and order both derive from order.
         */
        fun apiFavorite(id: Long, order: Int) =
            FavoriteApiModel(id, FavoriteApiModel.Type.COMMAND, "a$order", null, "ON", order)
    }
}
