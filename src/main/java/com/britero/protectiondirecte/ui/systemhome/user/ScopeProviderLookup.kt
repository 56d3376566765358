/*
 * Defers resolving a ScopeProvider from the Koin scope of the given component until it is invoked,
 * and passes along the optional qualifier and parameter factory.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.content.ComponentCallbacks
import com.britero.protectiondirecte.mode.ScopeProvider
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ScopeProviderLookup(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda(0),
    kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // Each call does a fresh lookup and nothing is cached here, so the result is whatever the
        // scope's definition returns at that moment.
        return thisInject.getKoinScope().get(ScopeProvider::class, qualifier, parameters)
    }
}
