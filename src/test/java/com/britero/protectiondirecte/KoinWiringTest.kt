/*
 * Checks that the real App's Koin graph can build every listed type in both app modes. Each test
 * fetches ScopeProvider from the global Koin context, sets its appMode, and only then reads the
 * scope, so the scope it checks is the one for that mode. assertResolves tries every type in the
 * list and gathers all failures, each with its innermost cause, into a single assertion message.
 * The two mode tests then check which provider classes were actually bound. The worker test
 * repeats the mode switch for the worker scope.
 */
package com.britero.protectiondirecte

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
import com.britero.protectiondirecte.mode.ScopeProvider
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent
import kotlin.reflect.KClass

/**
 * The dependency wiring, through the real App: each view model, repository, use case and provider
 * the screens ask for resolves in the scope ScopeProvider opens for the mode.
 */
@RunWith(AppTestRunner::class)
class KoinWiringTest {

    /**
     * A getter, not a stored field: each access looks ScopeProvider up in whichever Koin context
     * is running at that moment, so a test never holds an instance from an earlier test's context.
     */
    private val scopeProvider: ScopeProvider
        get() = KoinJavaComponent.get(ScopeProvider::class.java)

    /**
     * Runs before the runner's own afterTest, which also resets the app host, stops Koin and
     * clears the app's singletons.
     */
    @After
    fun tearDown() {
        // Stops the Koin context the App started, so the next test's App can start a fresh one.
        stopKoin()
    }

    @Test
    fun everythingResolvesInNormalScope() {
        // Setting the mode must come first: the scope read on the next line is expected to follow
        // the mode, and the qualifier check below would fail otherwise.
        scopeProvider.appMode = ScopeProvider.AppMode.NORMAL
        val scope = scopeProvider.scope
        // The qualifier name shows the scope really switched: "NORMAL" here, "DEMO" in the demo
        // test.
        assertEquals("NORMAL", scope.scopeQualifier.value)
        // DemoProvider is added to the lists, so it must resolve in NORMAL as well as in DEMO.
        assertResolves(scope, PROVIDERS + REPOSITORIES + USE_CASES + VIEW_MODELS + DemoProvider::class)
        // Real providers only: none of them is a demo one.
        val demoOnes = PROVIDERS.map { scope.get<Any>(it).javaClass.simpleName }.filter { it.startsWith("Demo") }
        // A provider counts as a demo one only by its runtime class's simple name starting with
        // "Demo".
        assertTrue("demo providers in NORMAL: $demoOnes", demoOnes.isEmpty())
    }

    @Test
    fun everythingResolvesInDemoScope() {
        // Same steps as the NORMAL test: mode first, then the scope.
        scopeProvider.appMode = ScopeProvider.AppMode.DEMO
        val scope = scopeProvider.scope
        assertEquals("DEMO", scope.scopeQualifier.value)
        // The type list matches the NORMAL test exactly, so both modes must bind the same set of
        // types.
        assertResolves(scope, PROVIDERS + REPOSITORIES + USE_CASES + VIEW_MODELS + DemoProvider::class)
        // Demo providers, fed by DemoProvider; the upsell provider has no demo twin.
        val realOnes = (PROVIDERS - UpsellApiProvider::class).map { scope.get<Any>(it).javaClass.simpleName }
            .filterNot { it.startsWith("Demo") }
        // Any provider here resolved to a class whose name lacks the "Demo" prefix, which means
        // DEMO bound a real provider.
        assertTrue("real providers in DEMO: $realOnes", realOnes.isEmpty())
    }

    @Test
    fun workerScopesResolveTheScenarioRepository() {
        // Goes through every mode in the enum, switching the mode before each worker scope is
        // read.
        for (mode in ScopeProvider.AppMode.values()) {
            scopeProvider.appMode = mode
            val scope = scopeProvider.workerScope
            // Worker scopes take the name "worker-" plus the mode name, e.g. "worker-DEMO", so
            // they are separate from the screens' scopes.
            assertEquals("worker-${mode.name}", scope.scopeQualifier.value)
            // Only ScenarioRepository is checked in worker scopes; other types may be missing
            // there without this test noticing.
            assertResolves(scope, listOf(ScenarioRepository::class))
        }
    }

    /**
     * Resolves each type in the given scope and fails once at the end, listing every type that
     * could not be built.
     */
    private fun assertResolves(scope: Scope, types: List<KClass<*>>) {
        // Uses mapNotNull so a success yields null and drops out, and one failing type does not
        // hide the ones after it.
        val failures = types.mapNotNull { type ->
            try {
                // The instance itself is discarded; only whether Koin could create it matters.
                scope.get<Any>(type)
                null
            } catch (e: Exception) {
                "${type.simpleName}: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        // Shows the scope's name and one line per failure, e.g. "VideoRepository:
        // java.lang.IllegalStateException: ..." built from the deepest cause in Koin's chain of
        // wrapped exceptions. Only Exception is caught, so an Error would end the test at once.
        assertTrue("not resolved in ${scope.scopeQualifier.value}:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    companion object {
        /**
         * Every API provider the screens ask for. In DEMO each one except UpsellApiProvider must
         * be a "Demo" class.
         */
        private val PROVIDERS: List<KClass<*>> = listOf(
            AuthenticateResourceApiProvider::class, TopazeConfigurationApiProvider::class,
            ConfigurationApiProvider::class, SystemApiProvider::class, UserApiProvider::class,
            InstallationApiProvider::class, VideoApiProvider::class, AlertApiProvider::class,
            ContactApiProvider::class, FavoriteApiProvider::class, ScheduleApiProvider::class,
            ScenarioApiProvider::class, UpsellApiProvider::class,
        )
        /**
         * Repositories resolved in both modes. A repository added to the app and missing here goes
         * unchecked.
         */
        private val REPOSITORIES: List<KClass<*>> = listOf(
            AlarmRepository::class, ApplicationRepository::class, AuthUserRepository::class,
            AutomatismRepository::class, ChannelNotificationRepository::class, ConfigurationRepository::class,
            ContactRepository::class, DemoRepository::class, DeviceRepository::class, GroupRepository::class,
            NotificationRepository::class, RightRepository::class, ScenarioRepository::class,
            ScheduleRepository::class, SystemRepository::class, UpsellRepository::class,
            UserRepository::class, VideoRepository::class,
        )
        /**
         * Use cases, resolved in both modes like the other lists.
         */
        private val USE_CASES: List<KClass<*>> = listOf(
            DeviceUseCase::class, FavoriteUseCase::class, NotificationUseCase::class,
            SystemNavigationUseCase::class, SystemUseCase::class, VideoUseCase::class,
        )
        /**
         * The view models the screens inject. Each one pulls its own repositories and use cases,
         * so resolving it also checks those dependencies.
         */
        private val VIEW_MODELS: List<KClass<*>> = listOf(
            AlertDetailsViewModel::class, AlertScenarioExecutionConfirmationDialogViewModel::class,
            AlertsViewModel::class, AppRatingViewModel::class, AutomatismViewModel::class,
            ChannelViewModel::class, DemoModeViewModel::class, DeviceViewModel::class,
            EventLogsViewModel::class, FavoriteViewModel::class, FirmwareUpdateViewModel::class,
            LoginViewModel::class, ManageFavoriteViewModel::class, ManageInstallerViewModel::class,
            MoreMenuViewModel::class, ProgramEditViewModel::class, ProgramViewModel::class,
            ScenarioViewModel::class, SplashScreenViewModel::class, SwitchSystemDialogViewModel::class,
            SystemConnectionViewModel::class, SystemHomeViewModel::class, SystemListViewModel::class,
            UserPreferencesViewModel::class, UserViewModel::class, VideoConnectionViewModel::class,
            VideoViewModel::class,
        )
    }
}
