/*
 * Wraps the activity's hasBadgeOnMenuMoreObserver as a function, forwarding each received boolean
 * unchanged.
 */
package com.britero.protectiondirecte.ui.systemhome

internal class HasBadgeOnMenuMoreObserverFunction(private val receiver: SystemHomeActivity): Function1<Boolean,Unit> {
    override fun invoke(p1: Boolean) {
        receiver.hasBadgeOnMenuMoreObserver(p1)
    }
}
