/*
 * Parcelable holder of a user's rights: four mutable universe flags plus a list of right groups.
 * The no-arg constructor enables all universes with no groups. deepCopy rebuilds each group from
 * its index and active values, so the copy's list and groups are separate objects.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserRightsModel(
    var universeAlarms: Boolean,
    var universeVideo: Boolean,
    var universeAutomatism: Boolean,
    var universeScenarios: Boolean,
    val rightGroups: MutableList<RightGroupModel>
) : Parcelable {
    constructor() : this(true, true, true, true, mutableListOf())

    fun deepCopy(): UserRightsModel {
        val copyRightGroup = rightGroups.map {
            RightGroupModel(
                it.index,
                it.active
            )
        }.toMutableList()
        return UserRightsModel(
            universeAlarms, universeVideo, universeAutomatism, universeScenarios,
            copyRightGroup
        )
    }
}
