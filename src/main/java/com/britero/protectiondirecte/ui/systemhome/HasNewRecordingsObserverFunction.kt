/*
 * Wraps the activity's hasNewRecordingsObserver as a function, forwarding each received boolean
 * unchanged.
 */
package com.britero.protectiondirecte.ui.systemhome

internal class HasNewRecordingsObserverFunction(private val receiver: SystemHomeActivity): Function1<Boolean, Unit>{
    override fun invoke(p1: Boolean) {
        receiver.hasNewRecordingsObserver(p1)
    }
}
