/*
 * Reports whether the app runs in demo mode by reading the Koin-injected ScopeProvider's appMode
 * on each access.
 */
package com.britero.protectiondirecte.utils

import com.britero.protectiondirecte.mode.ScopeProvider
import org.koin.java.KoinJavaComponent

object DemoUtils {
    private val scopeProvider: ScopeProvider by KoinJavaComponent.inject(ScopeProvider::class.java)

    val isDemoMode
        get() = when (scopeProvider.appMode) {
            ScopeProvider.AppMode.DEMO -> true
            else -> false
        }
}
