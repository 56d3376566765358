/*
 * Adapts SystemHomeActivity.disconnectSystemObserver into a function object that can be passed
 * wherever a PostDataResult<Unit> callback is expected.
 */
package com.britero.protectiondirecte.ui.systemhome

import com.britero.protectiondirecte.infrastructure.PostDataResult

internal class DisconnectSystemObserverFunction(private val receiver: SystemHomeActivity): (PostDataResult<Unit>) -> Unit{
    override fun invoke(p1: PostDataResult<Unit>) {
        receiver.disconnectSystemObserver(p1)
    }
}
