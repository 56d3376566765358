/*
 * Hands out two Koin scopes, a main one and a worker one, whose definitions are picked by the
 * current AppMode. Switching mode discards both, so the next read builds them for the new mode.
 */
package com.britero.protectiondirecte.mode

import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

class ScopeProvider {

    // Changing the mode closes the current scopes so they are recreated for the new mode
    var appMode = AppMode.NORMAL
        set(value) {
            field = value
            KoinJavaComponent.getKoin().getScopeOrNull("scope_id")?.close()
            KoinJavaComponent.getKoin().getScopeOrNull("worker_scope_id")?.close()
        }

    val scope: Scope
        get() = KoinJavaComponent.getKoin().getOrCreateScope("scope_id", named(appMode.name))

    /**
     * In DEMO mode this resolves the qualifier "worker-DEMO".
     */
    val workerScope: Scope
        get() = KoinJavaComponent.getKoin().getOrCreateScope("worker_scope_id", named("worker-${appMode.name}"))

    enum class AppMode {
        NORMAL,
        DEMO
    }
}
