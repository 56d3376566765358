/*
 * Lists, reads and renames favorite rows, and clears the table.
 */
package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.FavoriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FavoriteDao : BaseDao<FavoriteEntity> {
    @Query("SELECT * FROM favorite where system_id = :systemId")
    abstract fun getAllBySystemId(systemId: Int): Flow<List<FavoriteEntity>>

    @Query("SELECT * FROM favorite where id = :favoriteId")
    abstract fun getById(favoriteId: Int): Flow<FavoriteEntity>

    /**
     * Changes only the favoriteTitle column and leaves the rest of the row as it is. An unknown id
     * updates nothing and raises no error.
     */
    @Query("UPDATE favorite SET favoriteTitle = :favoriteTitle WHERE id = :favoriteId")
    abstract fun updateFavoriteTitle(favoriteId: Int, favoriteTitle: String)

    /**
     * Clears favorites for every system, not only the current one.
     */
    @Query("DELETE FROM favorite")
    abstract fun deleteAll()
}
