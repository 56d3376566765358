/*
 * Declares the shared insert, update and delete methods that each DAO here inherits for its own
 * entity type.
 */
package com.britero.protectiondirecte.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
    /**
     * With REPLACE, a row whose primary key already exists is deleted and then inserted again, so
     * insert also works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T)

    /**
     * Rows are matched by primary key. An object with no stored row changes nothing.
     */
    @Update
    fun update(obj: T)

    @Delete
    fun delete(obj: T)
}
