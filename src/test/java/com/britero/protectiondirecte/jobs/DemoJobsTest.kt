/*
 * Runs the app in demo mode under Robolectric. Journeys.demo yields the system list and
 * Journeys.demoConnect yields the demo system home, and each test then clicks through views and
 * waits for demo content with a local until. On failure, that until reports what the laid-out
 * screen shows. The shown helper re-lays every visible RecyclerView at a fixed tall size before
 * reading texts, so rows beyond the first screenful are bound and can be matched.
 * BackendStub.calls is cleared once the demo list is open, so the first test can check that the
 * demo path records no backend call.
 */
package com.britero.protectiondirecte.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.login.LoginActivity
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeFragment
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemhome.video.connection.VideoConnectionFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import stubs.server.BackendStub

/** Demo mode from the information dialog, served by the demo data file alone. */
@RunWith(AppTestRunner::class)
class DemoJobsTest {

    /**
     * Checks the codes shown on entering demo mode, that a wrong PIN keeps the connection screen,
     * that 2468 reaches the demo home, and that the backend recorded nothing after the list
     * opened.
     */
    @Test
    fun demoModeShowsTheCodesThenTheDemoSystemWhichTakesOnlyTheDemoMasterCode() {
        // Filled inside the callback that Journeys.demo invokes, so the texts of the screen handed
        // to that callback can be checked after the call returns.
        var codes = emptyList<String>()
        val list = Journeys.demo { codes = AppHost.texts(it) }
        assertTrue(codes.toString(), codes.containsAll(listOf("Master code: 2468", "Video code: 1357")))
        // Cleared here so the closing empty-list assertion covers only the steps taken after demo
        // mode was entered.
        BackendStub.calls.clear()
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).containsAll(listOf("Hello Alex", Journeys.DEMO_SYSTEM)))

        val screen = Journeys.pinScreen(list, Journeys.DEMO_SYSTEM)
        Journeys.enterPin(Journeys.pinFragment(screen), "1111")
        // Compared against the app's string resource rather than a literal, so the check follows
        // whatever text the app uses for a bad master code.
        until(screen, "the wrong code refused") { screen.getString(R.string.system_connection_error_message_bad_pin_code_master) in AppHost.texts(screen) }
        // Expects follow to yield the same screen, meaning the refused PIN started no other
        // activity.
        assertEquals(screen, AppHost.follow(screen, 1))

        Journeys.enterPin(Journeys.pinFragment(screen), "2468")
        AppHost.follow(screen, 1)
        // Either !! throws a NullPointerException and fails the test if no dialog fragment, or no
        // dialog inside it, is open at this point.
        Journeys.dialog(screen)!!.dialog!!.findViewById<View>(R.id.generic_dialog_cancel_button).performClick() // no fingerprint
        val home = AppHost.follow(screen, 2)
        assertTrue("demo home, got ${home.javaClass.name}", home is SystemHomeActivity)
        until(home, "the demo system home") { AppHost.texts(home).containsAll(listOf(Journeys.DEMO_SYSTEM, "Hello Alex", "Off")) }
        assertEquals("the demo asks nothing of the backend", emptyList<String>(), BackendStub.calls.toList())
    }

    /**
     * Walks the demo home's tabs and more-menu entries, waiting each time until the expected demo
     * labels appear among the laid-out texts.
     */
    @Test
    fun demoHomeTabsAndMenuShowTheDemoData() {
        val home = Journeys.demoConnect()
        // Home: the favourites grid, and the alarm panel with the file's three groups (shown as icons).
        until(home, "the demo favourites") { shown(home).containsAll(listOf("Off", "Partial 1 on", "Living room light", "Leaving home")) }
        // The groups are counted through the adapter's itemCount, which counts items whether or
        // not their rows are bound.
        assertEquals(3, home.findViewById<RecyclerView>(R.id.alarm_fragment_group_recycler_view).adapter!!.itemCount)

        val nav = home.findViewById<BottomNavigationView>(R.id.system_home_activity_bottom_nav)
        // Setting selectedItemId on the BottomNavigationView switches tabs as a tap would, through
        // the view's selection listener.
        nav.selectedItemId = R.id.item_automatism
        until(home, "the demo automatisms") { shown(home).containsAll(listOf("Living room shutter", "Garden plug")) }

        nav.selectedItemId = R.id.item_video
        // Waits until the fragment has a view, because its child PinCodeFragment is looked up
        // next.
        until(home, "the video code screen") { home.supportFragmentManager.fragments.any { it is VideoConnectionFragment && it.view != null } }
        val videoConnection = home.supportFragmentManager.fragments.filterIsInstance<VideoConnectionFragment>().single()
        // The PIN pad is found in the video fragment's child fragment manager, not in the
        // activity's.
        Journeys.enterPin(videoConnection.childFragmentManager.fragments.filterIsInstance<PinCodeFragment>().single(), "1357")
        until(home, "the demo video devices") { shown(home).containsAll(listOf("Indoor image detector", "Outdoor camera")) }

        fromMoreMenu(home, R.id.more_menu_fragment_favorites)
        until(home, "the demo favourites to manage") { shown(home).containsAll(listOf("Living room light", "Leaving home")) }

        fromMoreMenu(home, R.id.more_menu_fragment_scenarios)
        until(home, "the demo scenarios") { shown(home).containsAll(listOf("Leaving home", "Panic alert", "Lights on intrusion")) }

        fromMoreMenu(home, R.id.more_menu_fragment_event_logs)
        // The file's "1970-01-01" entry is dated today.
        val today = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL).format(java.util.Date())
        until(home, "the demo event log days") { today in shown(home) }
        // Position 0 is the first laid-out day row; clicking its day layout opens it so that its
        // events are shown.
        row(home, R.id.event_logs_fragment_events_recycler_view, R.id.item_event_day_layout, 0).performClick()
        until(home, "the demo event logs") { "Alex Demo" in shown(home).joinToString() }

        fromMoreMenu(home, R.id.more_menu_fragment_product)
        until(home, "the demo product categories") { "Sensors" in shown(home) }
        // getChildAt counts only bound child views, so index 3 depends on shown having laid the
        // list out tall enough.
        row(home, R.id.device_list_fragment_devices, R.id.item_device_category_layout, 3).performClick() // Sensors
        until(home, "the demo sensors") { shown(home).containsAll(listOf("Indoor image detector", "Bedroom window contact")) }
    }

    /**
     * Logging out from the demo list must open LoginActivity and leave Koin's ScopeProvider in
     * NORMAL mode.
     */
    @Test
    fun leavingDemoModeFromTheSystemListReturnsToTheLoginScreenInNormalMode() {
        val list = Journeys.demo()
        list.findViewById<View>(R.id.system_list_activity_logout_button).performClick()
        val login = AppHost.follow(list, 1)
        assertTrue("login screen, got ${login.javaClass.name}", login is LoginActivity)
        // The mode is read from the ScopeProvider that Koin holds, because no view shows it.
        assertEquals(ScopeProvider.AppMode.NORMAL, KoinJavaComponent.get<ScopeProvider>(ScopeProvider::class.java).appMode)
    }

    // ---- helpers ----

    /** AppHost.until, telling on failure what the laid-out screen shows. */
    private fun until(activity: Activity, what: String, condition: () -> Boolean) = AppHost.until(activity, what, seen = { shown(activity) }, condition = condition)

    /** The shown texts, every list laid out tall enough to bind all its rows. */
    private fun shown(activity: Activity): List<String> {
        // Recurses over the whole view tree. Only shown RecyclerViews are given an exact 1080×5000
        // measure and layout, so they bind enough rows; other views keep their current layout.
        fun layOut(view: View) {
            if (view is RecyclerView && view.isShown) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1080, 5000)
            }
            if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        // Starts at the decor view so that every view in the window, toolbars included, is
        // visited.
        layOut(activity.window.decorView)
        return AppHost.texts(activity)
    }

    /**
     * Selects the more tab, waits for the entry, clicks it with performClick and idles, so the
     * entry's screen is in place when the method returns.
     */
    private fun fromMoreMenu(home: SystemHomeActivity, entry: Int) {
        home.findViewById<BottomNavigationView>(R.id.system_home_activity_bottom_nav).selectedItemId = R.id.item_more_menu
        // The ?. and == true make a missing entry count as not yet shown, so until retries instead
        // of failing.
        until(home, "the more menu") { home.findViewById<View>(entry)?.isShown == true }
        home.findViewById<View>(entry).performClick()
        AppHost.idle()
    }

    /** The clickable part of the given row of a list. */
    private fun row(home: SystemHomeActivity, recyclerId: Int, partId: Int, position: Int): View =
        home.findViewById<RecyclerView>(recyclerId).getChildAt(position).findViewById(partId)
}
