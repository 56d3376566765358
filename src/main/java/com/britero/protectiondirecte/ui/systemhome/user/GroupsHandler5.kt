/*
 * Relays each emitted group list to the fragment's groupObserver. GroupsHandler7 and
 * GroupsHandler9 behave the same way.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import com.britero.protectiondirecte.domain.SystemGroup

internal class GroupsHandler5(private val fragment: SecondaryUserFragment) : Function1<List<SystemGroup>, Unit> {
    override fun invoke(groups: List<SystemGroup>) {
        fragment.groupObserver(groups)
    }
}
