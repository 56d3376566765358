/*
 * Forwards each user-codes result unchanged to the fragment's getUserCodesObserver.
 * UserCodesResultHandler6 does exactly the same, so both handlers end in the same fragment method.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.infrastructure.PostDataResult

internal class UserCodesResultHandler10(private val fragment: SecondaryUserFragment) : Function1<PostDataResult<GetUserCodesApiModel>, Unit> {
    override fun invoke(result: PostDataResult<GetUserCodesApiModel>) {
       fragment.getUserCodesObserver(result)
    }
}
