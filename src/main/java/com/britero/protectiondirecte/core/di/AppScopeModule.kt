package com.britero.protectiondirecte.core.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object AppScopeModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.scope(named("NORMAL")) {
            apiProviders()
            demoProvider()
            repositories()
            useCases()
            viewModels()
        }
        // Same set as NORMAL, except demoApiProviders replaces apiProviders.
        module.scope(named("DEMO")) {
            demoApiProviders()
            // No demo upsell provider exists. The login screen, root of the demo system home's
            // task stack, resolves LoginViewModel and so UpsellRepository in this scope.
            scoped(definition = UpsellApiProviderFactory)
            demoProvider()
            repositories()
            useCases()
            viewModels()
        }
        // Worker scopes omit use cases and view models; they get providers and repositories only.
        module.scope(named("worker-NORMAL")) {
            apiProviders()
            repositories()
        }
        module.scope(named("worker-DEMO")) {
            demoApiProviders()
            demoProvider()
            repositories()
        }
    }
}
