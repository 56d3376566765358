/*
 * Forwards each delete-user post result unchanged to the fragment's deleteUserObserver, which
 * decides how the screen reacts.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import com.britero.protectiondirecte.infrastructure.PostDataResult

internal class DeleteUserResultHandler(private val fragment: SecondaryUserFragment) : Function1<PostDataResult<Unit>, Unit> {
    override fun invoke(result: PostDataResult<Unit>) {
        fragment.deleteUserObserver(result)
    }
}
