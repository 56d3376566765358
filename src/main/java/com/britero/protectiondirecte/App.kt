/*
 * Sets up app-wide services when the process starts. It loads remote translations, starts Koin
 * with four modules, builds notification channels on Android O and later, then starts analytics.
 * The injected scopeProvider is resolved lazily, so it must not be read before startKoin has run;
 * the channel step depends on that order.
 */
package com.britero.protectiondirecte

import android.app.Application
import android.content.Context
import android.os.Build
import com.britero.protectiondirecte.core.di.appModule
import com.britero.protectiondirecte.core.di.daoModule
import com.britero.protectiondirecte.core.di.preferenceModule
import com.britero.protectiondirecte.core.di.scopeModule
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.repository.ChannelNotificationRepository
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.lokalise.sdk.Lokalise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    private val scopeProvider: ScopeProvider by inject()

    /**
     * SupervisorJob means one failed child coroutine does not cancel its siblings or the scope. No
     * dispatcher is given, so launches default to Dispatchers.Default.
     */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        val baseContext: Context = this
        val lokaliseToken = getString(R.string.lokalise_sdk_token)
        val lokaliseProjectId = getString(R.string.lokalise_project_id)
        Lokalise.init(baseContext, lokaliseToken, lokaliseProjectId)
        Lokalise.updateTranslations()
        startKoin {
            androidContext(this@App)
            modules(listOf(scopeModule, daoModule, preferenceModule, appModule))
        }
        // Notification channels exist only from API 26, so older devices skip this step entirely.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val scope = scopeProvider.scope
            val channelNotificationRepository: ChannelNotificationRepository = scope.get()
            channelNotificationRepository.buildChannels(baseContext)
        }
        AnalyticsUtils.init(baseContext)
    }
}
