/*
 * Alarm is accessible only if its right is authorized and every group is; an empty group list
 * passes.
 */
package com.britero.protectiondirecte.usecase.impl

import com.britero.protectiondirecte.db.entity.GroupEntity
import com.britero.protectiondirecte.db.entity.RightEntity

fun isAlarmAccessible(alarmMode: RightEntity?, groups: List<GroupEntity>): Boolean {
    return alarmMode?.isAuthorized == true && groups.all { it.isAuthorized }
}
