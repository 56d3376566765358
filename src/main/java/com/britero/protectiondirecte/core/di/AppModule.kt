/*
 * Builds the app's Koin graph. appModule hands its module DSL to AppScopeModule, and each ScopeDSL
 * extension below registers one layer (API providers, their demo twins, the shared DemoProvider,
 * repositories, use cases, view models) as scoped definitions, so it can only be called inside a
 * scope block. Every entry is scoped: within an open scope each type is built on its first lookup,
 * and later lookups return that same instance. Because construction happens at lookup time, the
 * order of these calls does not constrain which layer depends on which.
 */
package com.britero.protectiondirecte.core.di

import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

/**
 * All definitions live in the named scopes of AppScopeModule ("NORMAL", "DEMO", "worker-NORMAL",
 * "worker-DEMO"), the ones ScopeProvider opens, so nothing here exists until such a scope is
 * opened, and everything is dropped when that scope closes.
 */
val appModule = module {
    // Passing the Module receiver lets AppScopeModule declare its named scopes on this module, so
    // loading appModule is what makes those scopes available.
    AppScopeModule(this)
}

/**
 * Each definition is its Factory/Definition object, which resolves the implementation's
 * constructor parameters by type from the scope.
 */
internal fun ScopeDSL.apiProviders() {
    // Koin keys each scoped entry by its bound type, so within one scope every provider interface
    // has a single binding and a single shared instance.
    scoped(definition = AuthenticateResourceApiProviderFactory)
    scoped(definition = TopazeConfigurationApiProviderFactory)
    scoped(definition = ConfigurationApiProviderFactory)
    scoped(definition = SystemApiProviderFactory)
    scoped(definition = UserApiProviderFactory)
    scoped(definition = InstallationApiProviderFactory)
    scoped(definition = VideoApiProviderFactory)
    scoped(definition = AlertApiProviderFactory)
    scoped(definition = ContactApiProviderFactory)
    scoped(definition = FavoriteApiProviderFactory)
    scoped(definition = ScheduleApiProviderFactory)
    scoped(definition = ScenarioApiProviderFactory)
    scoped(definition = UpsellApiProviderFactory)
}

internal fun ScopeDSL.demoProvider() {
    // DemoProvider is resolved from the same scope as the demo providers and repositories that
    // take it, so they all share one instance per scope.
    scoped(definition = DemoProviderDefinition)
}

/**
 * The demo twins of apiProviders(), registered under the same interfaces.
 */
internal fun ScopeDSL.demoApiProviders() {
    // These bind the same types as apiProviders(), so a scope that installed both sets would
    // register each key twice; a scope is expected to take one set or the other.
    scoped(definition = DemoAuthenticateResourceApiProviderDefinition)
    scoped(definition = DemoTopazeConfigurationApiProviderDefinition)
    scoped(definition = DemoConfigurationApiProviderDefinition)
    scoped(definition = DemoSystemApiProviderDefinition)
    scoped(definition = DemoUserApiProviderDefinition)
    scoped(definition = DemoInstallationApiProviderDefinition)
    scoped(definition = DemoVideoApiProviderDefinition)
    scoped(definition = DemoAlertApiProviderDefinition)
    scoped(definition = DemoContactApiProviderDefinition)
    scoped(definition = DemoFavoriteApiProviderDefinition)
    scoped(definition = DemoScheduleApiProviderDefinition)
    scoped(definition = DemoScenarioApiProviderDefinition)
}

/**
 * One shared list serves both kinds of scope: a repository's provider parameters are resolved by
 * type, so it receives the real or demo providers depending on which set its scope registered.
 */
internal fun ScopeDSL.repositories() {
    scoped(definition = ConfigurationRepositoryDefinition)
    scoped(definition = SystemRepositoryFactory)
    scoped(definition = AuthUserRepositoryFactory)
    scoped(definition = UserRepositoryFactory)
    scoped(definition = VideoRepositoryFactory)
    scoped(definition = NotificationRepositoryFactory)
    scoped(definition = DeviceRepositoryFactory)
    scoped(definition = ContactRepositoryFactory)
    scoped(definition = ScheduleRepositoryFactory)
    scoped(definition = RightRepositoryDefinition)
    scoped(definition = AutomatismRepositoryDefinition)
    scoped(definition = AlarmRepositoryFactory)
    scoped(definition = GroupRepositoryFactory)
    scoped(definition = DemoRepositoryFactory)
    scoped(definition = ScenarioRepositoryFactory)
    scoped(definition = ApplicationRepositoryFactory)
    scoped(definition = ChannelNotificationRepositoryFactory)
    scoped(definition = UpsellRepositoryFactory)
}

/**
 * Use cases sit above the repositories and resolve them from the same scope when first requested.
 */
internal fun ScopeDSL.useCases() {
    scoped(definition = SystemNavigationUseCaseDefinition)
    scoped(definition = SystemUseCaseDefinition)
    scoped(definition = VideoUseCaseDefinition)
    scoped(definition = NotificationUseCaseDefinition)
    scoped(definition = DeviceUseCaseDefinition)
    scoped(definition = FavoriteUseCaseDefinition)
}

/**
 * View models are registered as scoped, not per screen. One instance is kept for the life of the
 * scope and handed to every caller, so its state survives between screens until the scope closes.
 */
internal fun ScopeDSL.viewModels() {
    scoped(definition = UserViewModelDefinition)
    scoped(definition = LoginViewModelDefinition)
    scoped(definition = SystemListViewModelDefinition)
    scoped(definition = SystemConnectionViewModelDefinition)
    scoped(definition = SystemHomeViewModelFactory)
    scoped(definition = VideoViewModelFactory)
    scoped(definition = VideoConnectionViewModelFactory)
    scoped(definition = SwitchSystemDialogViewModelFactory)
    scoped(definition = DeviceViewModelFactory)
    scoped(definition = AlertsViewModelDefinition)
    scoped(definition = AlertDetailsViewModelDefinition)
    scoped(definition = MoreMenuViewModelDefinition)
    scoped(definition = ManageFavoriteViewModelDefinition)
    scoped(definition = UserPreferencesViewModelDefinition)
    scoped(definition = ManageInstallerViewModelDefinition)
    scoped(definition = FavoriteViewModelDefinition)
    scoped(definition = EventLogsViewModelDefinition)
    scoped(definition = ProgramViewModelDefinition)
    scoped(definition = ProgramEditViewModelDefinition)
    scoped(definition = AutomatismViewModelDefinition)
    scoped(definition = FirmwareUpdateViewModelDefinition)
    scoped(definition = DemoModeViewModelDefinition)
    scoped(definition = ScenarioViewModelDefinition)
    scoped(definition = SplashScreenViewModelDefinition)
    scoped(definition = ChannelViewModelDefinition)
    scoped(definition = AlertScenarioExecutionConfirmationDialogViewModelDefinition)
    scoped(definition = AppRatingViewModelDefinition)
}
