/*
 * Turns a SecondaryUserFragment into a one-argument function, so that its getUserCodesObserver can
 * be passed wherever a callback taking a PostDataResult of GetUserCodesApiModel is expected.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.infrastructure.PostDataResult
import kotlin.jvm.internal.FunctionReferenceImpl

private class GetUserCodesObserverReference(method: SecondaryUserFragment) :
    Function1<PostDataResult<GetUserCodesApiModel>, Unit>,
    FunctionReferenceImpl(
        1,
        method,
        SecondaryUserFragment::class.java,
        "getUserCodesObserver",
        "getUserCodesObserver(Lcom/britero/protectiondirecte/infrastructure/PostDataResult;)V",
        0
    ) {
    /**
     * Casts the stored receiver back to the fragment. The cast holds because the constructor only
     * accepts a SecondaryUserFragment.
     */
    override fun invoke(p0: PostDataResult<GetUserCodesApiModel>) {
        (receiver as SecondaryUserFragment).getUserCodesObserver(p0)
    }
}
