/*
 * Registers one lazily created ScopeProvider, shared by every Koin request.
 */
package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.mode.ScopeProvider
import org.koin.dsl.module

val scopeModule = module {
    single { ScopeProvider() }
}
