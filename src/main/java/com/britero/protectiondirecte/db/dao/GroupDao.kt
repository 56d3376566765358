package com.britero.protectiondirecte.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.britero.protectiondirecte.db.entity.GroupEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class GroupDao : BaseDao<GroupEntity> {
    /**
     * group and index are quoted because GROUP and INDEX are SQL keywords. This DAO has no
     * deleteAll, unlike the others.
     */
    @Query("SELECT * FROM `group` WHERE system_id = :systemId ORDER BY `index`")
    abstract fun getAllBySystemId(systemId: Int): Flow<List<GroupEntity>>
}
