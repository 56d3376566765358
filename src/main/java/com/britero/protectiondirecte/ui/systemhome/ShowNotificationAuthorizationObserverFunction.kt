/*
 * Turns the activity's showNotificationAuthorizationObserver into a function object that passes
 * every boolean straight through.
 */
package com.britero.protectiondirecte.ui.systemhome

internal class ShowNotificationAuthorizationObserverFunction(private val receiver: SystemHomeActivity): Function1<Boolean,Unit> {
    override fun invoke(p1: Boolean) {
        receiver.showNotificationAuthorizationObserver(p1)
    }
}
