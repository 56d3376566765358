/*
 * Forwards each post result that carries a SecondaryUserModel unchanged to the fragment's
 * secondaryUserObserver.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import com.britero.protectiondirecte.infrastructure.PostDataResult

internal class SecondaryUserResultHandler(private val fragment: SecondaryUserFragment) : Function1<PostDataResult<SecondaryUserModel>, Unit> {
    override fun invoke(result: PostDataResult<SecondaryUserModel>) {
       fragment.secondaryUserObserver(result)
    }
}
