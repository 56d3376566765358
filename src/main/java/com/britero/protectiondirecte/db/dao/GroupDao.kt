package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.GroupEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class GroupDao : BaseDao<GroupEntity> {
    /**
     * order is quoted because ORDER is an SQL keyword. This DAO has no deleteAll, unlike the
     * others.
     */
    @Query("SELECT * FROM groups WHERE system_id = :systemId ORDER BY `order`")
    abstract fun getAllBySystemId(systemId: Int): Flow<List<GroupEntity>>
}
