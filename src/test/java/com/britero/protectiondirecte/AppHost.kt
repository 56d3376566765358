package com.britero.protectiondirecte

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.utils.DemoUtils
import net.openid.appauth.AuthorizationManagementActivity
import org.koin.core.context.GlobalContext
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendStub
import stubs.server.StubServers
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Plays the device for the start and the tests: launches activities, runs the main looper, follows what the app starts. */
object AppHost {
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()

    /** Opens the activity on top, as the device does: the screen under it is paused first and stopped once it shows. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        installBrowser()
        val below = controllers.lastOrNull { it !in stopped }?.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        below?.stop()?.let { stopped += it }
        controllers += controller
        settle()
        return controller.get()
    }

    /** As the device does: each screen the app finished goes through pause, stop and destroy, and the one under the top comes back. */
    private fun settle() {
        val finished = controllers.filter { it.get().isFinishing }
        if (finished.isEmpty()) return
        finished.forEach { it.close() }
        controllers -= finished.toSet()
        stopped -= finished.toSet()
        controllers.lastOrNull()?.takeIf { stopped.remove(it) }?.restart()?.resume()
    }

    /**
     * Runs the main looper for the given time (as long in real time too, for what the app runs on other
     * threads: HTTP, database); then, while the app has started an activity, opens it. A page of the sign-in
     * stand-in (AppAuth's ACTION_VIEW for sign-in, password reset or log out) goes to the browser instead.
     */
    fun follow(current: Activity, seconds: Long = 3, onScreen: (Activity) -> Unit = {}): Activity {
        var activity = current
        while (true) {
            val next = awaitStarted(activity, seconds) ?: break
            if (next.action == Intent.ACTION_VIEW && next.dataString.orEmpty().startsWith(StubServers.signInUrl)) {
                activity = browse(next)
                continue
            }
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = launch(type, next)
            onScreen(activity)
        }
        return activity
    }

    /** The next activity the app starts within the given time (main-looper time and real time), or null. */
    private fun awaitStarted(activity: Activity, seconds: Long): Intent? {
        val end = System.currentTimeMillis() + seconds * 1000
        var idled = 0L
        while (true) {
            if (idled < seconds * 1000) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                idled += 100
            } else {
                ShadowLooper.idleMainLooper()
            }
            settle()
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
            if (next != null) return next
            if (idled >= seconds * 1000 && System.currentTimeMillis() >= end) return null
            Thread.sleep(20)
        }
    }

    /**
     * The device's browser: it is installed (an http/https viewer) so that AppAuth finds one. Given the page
     * AppAuth opens, it fetches it from the sign-in stand-in without following the redirect, and hands the
     * redirect (britero-lynx://oauth?...) to the AppAuth activity waiting for it, as the redirect receiver
     * would; that activity then completes the app's pending intent.
     */
    private fun browse(page: Intent): Activity {
        val controller = controllers.lastOrNull { it.get() is AuthorizationManagementActivity && !it.get().isFinishing }
            ?: error("no AppAuth activity waits for ${page.data}")
        controller.pause().stop()
        val connection = URL(page.dataString).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = try {
            connection.getHeaderField("Location").takeIf { connection.responseCode in 300..399 }
                ?: error("${page.data} answered ${connection.responseCode}: ${connection.errorStream?.reader()?.readText()}")
        } finally {
            connection.disconnect()
        }
        val activity = controller.get()
        controller.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(activity, Uri.parse(redirect)))
        controller.restart().resume()
        return activity
    }

    private const val BROWSER = "org.example.browser"

    private fun installBrowser() {
        val packageManager = RuntimeEnvironment.getApplication().packageManager
        if (packageManager.getInstalledPackages(0).any { it.packageName == BROWSER }) return
        val activity = ComponentName(BROWSER, "$BROWSER.BrowserActivity")
        shadowOf(packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = BROWSER
                versionName = "1.0"
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature("00"))
                applicationInfo = ApplicationInfo().apply { packageName = BROWSER }
            })
            addActivityIfNotPresent(activity)
            addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
    }

    /**
     * Each test's App as in a new process. DemoUtils keeps the ScopeProvider it first read, which would be an
     * earlier test's: it gets this App's (when the test runs the App, which starts Koin). And what the manifest's
     * androidx.startup provider does on a device (Robolectric runs no provider): WorkManager for this application,
     * with its own executor threads. Robolectric leaves the process name unset (a device sets it to the package),
     * which WorkManager reads to tell its main process: given.
     */
    fun startProcess() {
        GlobalContext.getOrNull()?.let { koin ->
            val delegate = DemoUtils::class.java.getDeclaredField("scopeProvider\$delegate").apply { isAccessible = true }.get(DemoUtils)
            delegate.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(delegate, koin.get<ScopeProvider>())
        }
        val app = RuntimeEnvironment.getApplication()
        val configuration = Configuration.Builder().setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    /** Closes every screen the test left open (pause, stop, destroy, as the system does when the task goes), so none outlives it; and its WorkManager. */
    fun reset() {
        controllers.asReversed().forEach { runCatching { it.close() } }
        controllers.clear()
        stopped.clear()
        WorkManagerImpl.setDelegate(null)
    }

    /** Runs the main looper (and real time, for the app's other threads) until the condition holds, at most the given seconds. */
    fun until(activity: Activity, what: String, seconds: Long = 8, seen: () -> Any? = { "${texts(activity)}; calls ${BackendStub.calls}" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("no $what: ${seen()}")
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            settle()
            Thread.sleep(20)
        }
    }

    fun idle(duration: Duration = Duration.ofSeconds(1)) {
        ShadowLooper.idleMainLooper(duration.toMillis(), TimeUnit.MILLISECONDS)
        settle()
    }

    /** Texts of the shown views of the activity and of its open dialogs. */
    fun texts(activity: Activity): List<String> {
        val roots = mutableListOf(activity.window.decorView)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()
            ?.mapNotNullTo(roots) { it.dialog?.window?.decorView }
        return roots.flatMap { collect(it) }
    }

    private fun collect(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the activity's window into a PNG file (Robolectric's native graphics). */
    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * Robolectric records the activities started one by one, and a list started from an activity, but not a
 * task stack started through the context (TaskStackBuilder.startActivities, as SystemConnectionActivity.startWithDialog
 * does): that goes through execStartActivitiesAsUser, which reaches no one. Only the screen on top (the last
 * intent) is recorded, as the device creates the ones below only when the user goes back to them.
 * Registered in src/test/resources/robolectric.properties.
 */
@org.robolectric.annotation.Implements(android.app.Instrumentation::class)
class StartActivitiesShadow : org.robolectric.shadows.ShadowInstrumentation() {
    @org.robolectric.annotation.Implementation
    protected fun execStartActivitiesAsUser(
        who: android.content.Context, contextThread: android.os.IBinder?, token: android.os.IBinder?,
        target: Activity?, intents: Array<Intent>, options: android.os.Bundle?, userId: Int,
    ): Int {
        execStartActivity(who, contextThread, token, target, intents.last(), -1, options)
        return 0
    }
}
