package com.britero.protectiondirecte.core.di

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.provider.AlertApiProvider
import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.api.provider.ConfigurationApiProvider
import com.britero.protectiondirecte.api.provider.ContactApiProvider
import com.britero.protectiondirecte.api.provider.FavoriteApiProvider
import com.britero.protectiondirecte.api.provider.InstallationApiProvider
import com.britero.protectiondirecte.api.provider.ScenarioApiProvider
import com.britero.protectiondirecte.api.provider.ScheduleApiProvider
import com.britero.protectiondirecte.api.provider.SystemApiProvider
import com.britero.protectiondirecte.api.provider.TopazeConfigurationApiProvider
import com.britero.protectiondirecte.api.provider.UpsellApiProvider
import com.britero.protectiondirecte.api.provider.UserApiProvider
import com.britero.protectiondirecte.api.provider.VideoApiProvider
import com.britero.protectiondirecte.repository.AlarmRepository
import com.britero.protectiondirecte.repository.ApplicationRepository
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.repository.ChannelNotificationRepository
import com.britero.protectiondirecte.repository.ConfigurationRepository
import com.britero.protectiondirecte.repository.ContactRepository
import com.britero.protectiondirecte.repository.DemoRepository
import com.britero.protectiondirecte.repository.DeviceRepository
import com.britero.protectiondirecte.repository.GroupRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.repository.RightRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.repository.ScheduleRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.repository.UpsellRepository
import com.britero.protectiondirecte.repository.UserRepository
import com.britero.protectiondirecte.repository.VideoRepository
import com.britero.protectiondirecte.ui.appRating.AppRatingViewModel
import com.britero.protectiondirecte.ui.demo.DemoModeViewModel
import com.britero.protectiondirecte.ui.firmwareupdate.FirmwareUpdateViewModel
import com.britero.protectiondirecte.ui.login.LoginViewModel
import com.britero.protectiondirecte.ui.shared.SwitchSystemDialogViewModel
import com.britero.protectiondirecte.ui.splashscreen.SplashScreenViewModel
import com.britero.protectiondirecte.ui.systemconnection.SystemConnectionViewModel
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertDetailsViewModel
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertsViewModel
import com.britero.protectiondirecte.ui.systemhome.alerts.ChannelViewModel
import com.britero.protectiondirecte.ui.systemhome.automatism.AutomatismViewModel
import com.britero.protectiondirecte.ui.systemhome.device.DeviceViewModel
import com.britero.protectiondirecte.ui.systemhome.eventlogs.EventLogsViewModel
import com.britero.protectiondirecte.ui.systemhome.favorite.FavoriteViewModel
import com.britero.protectiondirecte.ui.systemhome.managefavorite.ManageFavoriteViewModel
import com.britero.protectiondirecte.ui.systemhome.menu.MoreMenuViewModel
import com.britero.protectiondirecte.ui.systemhome.program.ProgramEditViewModel
import com.britero.protectiondirecte.ui.systemhome.program.ProgramViewModel
import com.britero.protectiondirecte.ui.systemhome.scenario.AlertScenarioExecutionConfirmationDialogViewModel
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioViewModel
import com.britero.protectiondirecte.ui.systemhome.user.UserViewModel
import com.britero.protectiondirecte.ui.systemhome.userPreferences.UserPreferencesViewModel
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.ManageInstallerViewModel
import com.britero.protectiondirecte.ui.systemhome.video.VideoViewModel
import com.britero.protectiondirecte.ui.systemhome.video.connection.VideoConnectionViewModel
import com.britero.protectiondirecte.ui.systemlist.SystemListViewModel
import com.britero.protectiondirecte.usecase.DeviceUseCase
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import com.britero.protectiondirecte.usecase.NotificationUseCase
import com.britero.protectiondirecte.usecase.SystemNavigationUseCase
import com.britero.protectiondirecte.usecase.SystemUseCase
import com.britero.protectiondirecte.usecase.VideoUseCase

import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

/**
 * All definitions live in SystemScope, so nothing here exists until a SystemScope instance is
 * opened, and everything is dropped when that scope closes.
 */
val appModule = module {
    // Each scope<SystemScope> block adds to the same scope qualifier; splitting them changes
    // grouping only, not lifetime or visibility.
    scope<SystemScope> {
        demoProvider()
    }

    scope<SystemScope> {
        demoApiProviders()
    }

    // Registration order inside a scope does not fix creation order: each scoped instance is built
    // lazily on its first get(), and its dependencies are built then, recursively.
    scope<SystemScope> {
        apiProviders()
        repositories()
        useCases()
        viewModels()
    }
}

/**
 * Every get() is resolved by the constructor parameter's type, not by position. Two constructor
 * parameters of the same type would both receive the same instance.
 */
private fun ScopeDSL.apiProviders() {
    scoped { AuthenticateResourceApiProvider(get(), get(), get()) }
    scoped { TopazeConfigurationApiProvider(get(), get(), get()) }
    scoped { ConfigurationApiProvider(get(), get(), get(), get(), get()) }
    scoped { SystemApiProvider(get(), get(), get(), get(), get()) }
    scoped { UserApiProvider(get(), get(), get(), get(), get()) }
    scoped { InstallationApiProvider(get(), get(), get(), get(), get()) }
    scoped { VideoApiProvider(get(), get(), get(), get(), get()) }
    scoped { AlertApiProvider(get(), get(), get(), get(), get()) }
    scoped { ContactApiProvider(get(), get(), get(), get(), get()) }
    scoped { FavoriteApiProvider(get(), get(), get(), get(), get()) }
    scoped { ScheduleApiProvider(get(), get(), get(), get(), get()) }
    scoped { ScenarioApiProvider(get(), get(), get(), get(), get()) }
    scoped { UpsellApiProvider(get(), get(), get(), get(), get()) }
}

private fun ScopeDSL.demoProvider() {
    // DemoProvider is resolved from the same scope as the view models that take demoProvider, so
    // they all share one instance per scope.
    scoped { DemoProvider(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

private fun ScopeDSL.demoApiProviders() {
    scoped { AuthenticateResourceApiProvider(get(), get(), get()) }
    scoped { TopazeConfigurationApiProvider(get(), get(), get()) }
    scoped { ConfigurationApiProvider(get(), get(), get(), get(), get()) }
    scoped { SystemApiProvider(get(), get(), get(), get(), get()) }
    scoped { UserApiProvider(get(), get(), get(), get(), get()) }
    scoped { InstallationApiProvider(get(), get(), get(), get(), get()) }
    scoped { VideoApiProvider(get(), get(), get(), get(), get()) }
    scoped { AlertApiProvider(get(), get(), get(), get(), get()) }
    scoped { ContactApiProvider(get(), get(), get(), get(), get()) }
    scoped { FavoriteApiProvider(get(), get(), get(), get(), get()) }
    scoped { ScheduleApiProvider(get(), get(), get(), get(), get()) }
    scoped { ScenarioApiProvider(get(), get(), get(), get(), get()) }
}

private fun ScopeDSL.repositories() {
    // A dependency with no definition in this scope or its parent fails only when this repository
    // is first requested, not when the module loads.
    scoped { ConfigurationRepository(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    scoped { SystemRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    scoped { AuthUserRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    scoped { UserRepository(get(), get(), get(), get(), get(), get(), get(), get()) }
    scoped { VideoRepository(get(), get(), get(), get(), get(), get(), get(), get()) }
    scoped { NotificationRepository(get(), get(), get(), get(), get(), get(), get()) }
    scoped { DeviceRepository(get(), get(), get(), get(), get(), get(), get(), get()) }
    scoped { ContactRepository(get(), get(), get(), get(), get(), get(), get()) }
    scoped { ScheduleRepository(get(), get(), get(), get(), get(), get(), get()) }
    scoped { RightRepository(get()) }
    scoped { AutomatismRepository(get()) }
    scoped { AlarmRepository(get()) }
    scoped { GroupRepository(get()) }
    scoped { DemoRepository(get(), get(), get()) }
    scoped { ScenarioRepository(get()) }
    scoped { ApplicationRepository(get(), get(), get(), get(), get(), get(), get()) }
    scoped { ChannelNotificationRepository(get(), get(), get(), get(), get(), get()) }
    // Named arguments here are for readability; Koin still matches each get() by the declared
    // parameter type.
    scoped {
        UpsellRepository(
            upsellApiProvider = get(),
            preferences = get(),
        )
    }
}

private fun ScopeDSL.useCases() {
    scoped { SystemNavigationUseCase(get()) }
    // SystemUseCase pulls in seven repositories, so its first request also builds any of them not
    // yet created in this scope.
    scoped {
        SystemUseCase(
            authUserRepository = get(),
            systemRepository = get(),
            userRepository = get(),
            videoRepository = get(),
            applicationRepository = get(),
            preferences = get(),
            demoRepository = get(),
        )
    }
    scoped { VideoUseCase(get(), get(), get(), get(), get()) }
    scoped { NotificationUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
    scoped { DeviceUseCase(get(), get(), get(), get()) }
    scoped { FavoriteUseCase(get()) }
}

private fun ScopeDSL.viewModels() {
    // View models here are declared with scoped rather than a view-model definition, so one
    // instance is shared by every caller in the same scope and survives until the scope closes.
    scoped {
        UserViewModel(
            context = get(),
            navigateToSystemUseCase = get(),
            favoriteUseCase = get(),
            systemRepository = get(),
            demoRepository = get(),
            applicationRepository = get(),
        )
    }
    scoped {
        LoginViewModel(
            authUserRepository = get(),
            systemUseCase = get(),
            checkLicenseUseCase = get(),
            demoProvider = get(),
            configurationRepository = get(),
            demoRepository = get(),
            checkVersionUseCase = get(),
        )
    }
    scoped {
        SystemListViewModel(
            applicationRepository = get(),
            checkVersionUseCase = get(),
            systemUseCase = get(),
            systemRepository = get(),
            notificationUseCase = get(),
            configurationRepository = get(),
            preferences = get(),
            demoRepository = get(),
            checkSystemUpsellUseCase = get(),
        )
    }
    scoped {
        SystemConnectionViewModel(
            navigateToSystemUseCase = get(),
            authUserRepository = get(),
            systemUseCase = get(),
            demoProvider = get(),
            configurationRepository = get(),
            demoRepository = get(),
        )
    }
    scoped {
        SystemHomeViewModel(
            installationApiProvider = get(),
            includeSystemUseCase = get(),
            preferences = get(),
            systemRepository = get(),
            systemUseCase = get(),
            authUserRepository = get(),
        )
    }
    scoped {
        VideoViewModel(
            videoUseCase = get(),
            context = get(),
            videoRepository = get(),
        )
    }
    scoped { VideoConnectionViewModel(videoUseCase = get()) }
    scoped {
        SwitchSystemDialogViewModel(
            navigateToSystemUseCase = get(),
            systemRepository = get(),
            systemUseCase = get(),
            demoProvider = get(),
            configurationRepository = get(),
            preferences = get(),
            demoRepository = get(),
            checkSystemUpsellUseCase = get(),
        )
    }
    scoped {
        DeviceViewModel(
            notificationUseCase = get(),
            moreMenuUseCase = get(),
            deviceRepository = get(),
            systemRepository = get(),
            groupRepository = get(),
            rightRepository = get(),
            scenarioRepository = get(),
            alarmRepository = get(),
            automatismRepository = get(),
            context = get(),
        )
    }
    scoped {
        AlertsViewModel(
            systemRepository = get(),
            notificationUseCase = get(),
            notificationRepository = get(),
            channelNotificationRepository = get(),
            applicationRepository = get(),
        )
    }
    // alertId and lastFilter come from parametersOf at the call site; resolving without them
    // fails. Because the instance is scoped, parameters passed on later requests are ignored once
    // the first instance exists.
    scoped {
        AlertDetailsViewModel(
            notificationUseCase = get(),
            alertId = it.get(),
            lastFilter = it.get(),)
    }
    // receiverName uses getOrNull, so callers may omit it and the view model then receives null.
    scoped {
        MoreMenuViewModel(
            moreMenuUseCase = get(),
            authUserRepository = get(),
            installationApiProvider = get(),
            groupRepository = get(),
            receiverName = it.getOrNull(),
            systemRepository = get(),
            deviceRepository = get(),
        )
    }
    scoped {
        ManageFavoriteViewModel(
            favoriteUseCase = get(),
            favoriteApiProvider = get(),
            systemRepository = get(),
            applicationRepository = get(),
        )
    }
    scoped {
        UserPreferencesViewModel(
            preferences = get(),
        )
    }
    // installerRepository, checkVersionUseCase, checkLicenseUseCase, checkSystemUpsellUseCase and
    // similar parameters are resolved from definitions outside this module, and must be visible
    // from this scope.
    scoped {
        ManageInstallerViewModel(

            preferences = get(),
            application = get(),
            installationApiProvider = get(),
            systemRepository = get(),
            installerRepository = get(),
        )
    }
    scoped { FavoriteViewModel(favoriteUseCase = get()) }
    scoped {
        EventLogsViewModel(
            systemRepository = get(),
            application = get(),
        )
    }
    scoped {
        ProgramViewModel(
            systemRepository = get(),
            scheduleRepository = get(),
            groupRepository = get(),
            application = get(),
        )
    }
    // programId is required from parametersOf, while scheduleRuleId may be omitted and arrives as
    // null. As with the other scoped entries, only the parameters from the first creation take
    // effect.
    scoped {
        ProgramEditViewModel(
            installationApiProvider = get(),
            programId = it.get(),
            scheduleRuleId = it.getOrNull(),
            systemRepository = get(),
            scheduleRepository = get(),
            application = get(),
        )
    }
    // automatismId must be supplied through parametersOf when this view model is first requested
    // in the scope.
    scoped {
        AutomatismViewModel(
            installationApiProvider = get(),
            automatismId = it.get(),
            systemRepository = get(),
            automatismRepository = get(),
            application = get(),
        )
    }
    scoped {
        FirmwareUpdateViewModel(
            systemUseCase = get(),
            demoProvider = get(),
        )
    }
    scoped {
        DemoModeViewModel(
            demoRepository = get(),
            authUserRepository = get(),
            systemRepository = get(),
            systemUseCase = get(),
            videoUseCase = get(),
            preferences = get(),
        )
    }
    scoped {
        ScenarioViewModel(
            systemRepository = get(),
            scenarioRepository = get(),
            installationApiProvider = get(),
            scenarioApiProvider = get(),
            application = get(),
        )
    }
    scoped {
        SplashScreenViewModel(
            configurationRepository = get(),
            authUserRepository = get(),
            checkVersionUseCase = get(),
            preferences = get(),
        )
    }
    scoped { ChannelViewModel(channelNotificationRepository = get(), preferences = get()) }
    scoped { AlertScenarioExecutionConfirmationDialogViewModel(scenarioApiProvider = get()) }
    scoped { AppRatingViewModel(preferences = get(), checkAppRatingUseCase = get()) }
}
