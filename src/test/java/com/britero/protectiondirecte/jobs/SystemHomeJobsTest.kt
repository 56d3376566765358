package com.britero.protectiondirecte.jobs

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppHost.until
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.prefs.SharedPrefs
import com.britero.protectiondirecte.ui.appRating.AppRatingDialog
import com.britero.protectiondirecte.ui.systemhome.ActivationModeDialog
import com.britero.protectiondirecte.ui.systemhome.SystemAnomaliesDialogFragment
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemhome.SystemHomeFragment
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.ui.systemhome.home.alarm.AlarmFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub
import stubs.server.backend.Kind

/** The home tab, the alarm and its groups, the activation modes, the rating sheet (system 1 "Maison"). */
@RunWith(AppTestRunner::class)
class SystemHomeJobsTest {

    @Test
    fun homeTabShowsNamesAndRefreshReloadsTheState() {
        val home = Journeys.connect()
        // The state label must read "Off" before the stub is changed, so the later "On" can only
        // come from the refresh.
        until(home, "the system and user names") { AppHost.texts(home).containsAll(listOf("Maison", "Hello Jeanne")) && state(home) == "Off" }

        // Armed elsewhere (the keypad): the home tab shows it after a refresh.
        BackendStub.system(1).apply { state = "on"; groups.forEach { it.active = true } }
        // Clearing the recorded calls means the state GET asserted below can only come from the
        // refresh tap, not from the initial load.
        BackendStub.calls.clear()
        Screens.tap(home.findViewById(R.id.system_home_fragment_system_refresh_btn))
        until(home, "the refreshed state") { state(home) == "On" }
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.any { it.startsWith("GET v5/systems/1/state ->") })
    }

    @Test
    fun alarmSwitchArmsAndDisarms() {
        // Sensor 4 carries a battery anomaly by default; without clearing it, arming opens the
        // anomaly sheet (see the next test) and the final assertion that no sheet was shown would
        // fail.
        BackendStub.system(1).device(Kind.SENSOR, 4)!!.anomalies.clear()
        val home = Journeys.connect()
        val switch = alarm(home).requireView().findViewById<CompoundButton>(R.id.alarm_fragment_system_switch)
        until(home, "the alarm off") { state(home) == "Off" }

        switch.performClick()
        // awaitCommand clears the calls at its end, so the second wait below cannot be satisfied
        // by the first command's sendCommand entry.
        awaitCommand(home, switch)
        assertEquals("on", BackendStub.system(1).state)
        assertEquals("On", state(home))
        assertTrue(switch.isChecked)

        switch.performClick()
        awaitCommand(home, switch)
        assertEquals("off", BackendStub.system(1).state)
        assertEquals("Off", state(home))
        assertFalse(switch.isChecked)
        assertTrue("no anomaly sheet without anomalies", home.supportFragmentManager.fragments.none { it is SystemAnomaliesDialogFragment })
    }

    @Test
    fun anomaliesSheetShowsWhenTheStateHasAnomalies() {
        // Sensor 4 ("Contact fenêtre chambre") has a battery anomaly.
        val home = Journeys.connect()
        val switch = alarm(home).requireView().findViewById<CompoundButton>(R.id.alarm_fragment_system_switch)
        until(home, "the alarm off") { state(home) == "Off" }
        switch.performClick()
        // Arming with the sensor's anomaly still present is what brings up the anomaly sheet here.
        until(home, "the anomaly sheet") { home.supportFragmentManager.fragments.any { it is SystemAnomaliesDialogFragment } }
        val texts = AppHost.texts(home)
        assertTrue(texts.toString(), "The alarm is on." in texts)
        assertTrue(texts.toString(), texts.any { "Contact fenêtre chambre" in it })
    }

    @Test
    fun groupsAreSelectedAndActivated() {
        BackendStub.system(1).device(Kind.SENSOR, 4)!!.anomalies.clear()
        val home = Journeys.connect()
        val alarm = alarm(home).requireView()
        val groups = alarm.findViewById<RecyclerView>(R.id.alarm_fragment_group_recycler_view)
        // The recycler is laid out inside the condition because its children exist only after a
        // measure and layout pass.
        until(home, "three groups") { layout(groups); groups.childCount == 3 }

        groups.getChildAt(0).performClick()      // Rez-de-chaussée
        AppHost.idle()
        // The first selection may rebind the rows, so the recycler is laid out again before the
        // third child is read.
        layout(groups)
        groups.getChildAt(2).performClick()      // Garage
        AppHost.idle()
        val submit = alarm.findViewById<TextView>(R.id.alarm_fragment_group_submit_btn)
        assertEquals("Turn on 2 groups", submit.text.toString())
        // While the command runs, the submit button is disabled with the rest.
        val submitEnabledWhileRunning = mutableListOf<Boolean>()
        // Records the button's enabled flag each time the view model reports a running command;
        // one false entry means the flag went true once and the button was disabled at that
        // moment.
        ViewModelProvider(home)[SystemHomeViewModel::class.java].isSystemExecutingACommand().observe(home) { if (it) submitEnabledWhileRunning += submit.isEnabled }
        submit.performClick()
        // The answer rebuilds the groups from the stand-in's, which clears the selection and its button.
        until(home, "the groups on") { state(home) == "Groups on" && !submit.isShown }
        BackendStub.system(1).let { s ->
            assertEquals("group", s.state)
            assertEquals(listOf(1, 3), s.groups.filter { it.active }.map { it.index })
        }
        assertEquals(listOf(false), submitEnabledWhileRunning)
        // Each row's mark is tinted by its group's state: red when on, green when off.
        layout(groups)
        val marks = (0 until 3).map { groups.getChildAt(it).findViewById<ImageView>(R.id.group_item_active) }
        assertTrue(marks.all { it.drawable != null && it.isShown })
        // Expected tints by position: the first and third groups are on, so red, and the middle
        // one is off, so green, each as a SRC_ATOP filter of the resolved color.
        assertEquals(listOf(R.color.britero_red, R.color.britero_green, R.color.britero_red).map { PorterDuffColorFilter(home.getColor(it), PorterDuff.Mode.SRC_ATOP) }, marks.map { it.colorFilter })
    }

    @Test
    fun activationModeSheetArmsPartialAndPresenceModesAndStarsOne() {
        BackendStub.system(1).device(Kind.SENSOR, 4)!!.anomalies.clear()
        val home = Journeys.connect()
        until(home, "the alarm off") { state(home) == "Off" }
        // Each pass goes through activationSheet, which taps the home tab's alarm button and waits
        // for a sheet with a view before tapping that mode's button.
        for ((button, wanted, label) in listOf(
            Triple(R.id.activation_mode_dialog_btn_partial_one, "partial1", "Partial 1 on"),
            Triple(R.id.activation_mode_dialog_btn_partial_two, "partial2", "Partial 2 on"),
            Triple(R.id.activation_mode_dialog_btn_presence, "presence", "Presence mode on"),
        )) {
            activationSheet(home).requireView().findViewById<View>(button).performClick()
            until(home, label) { BackendStub.system(1).state == wanted && state(home) == label }
        }

        // Partial 1 is starred already (favourite 1); starring partial 2 adds a favourite at the stand-in.
        val sheet = activationSheet(home)
        sheet.requireView().findViewById<View>(R.id.activation_mode_dialog_favorite_partial_two).performClick()
        until(home, "the partial 2 favourite") { BackendStub.system(1).favorites.any { it.type == "SYSTEM_STATE" && it.command == "partial2" } }
    }

    @Test
    fun ratingSheetFeedbackReachesTheBackend() {
        val home = Journeys.connect()
        until(home, "the home tab") { "Maison" in AppHost.texts(home) }
        // The first rating prompt comes a week after the first check (made on this first visit).
        SharedPrefs.getInstance(home).edit().putLong("LAST_RATING_DISPLAY", System.currentTimeMillis() - 8 * 24 * 3600_000L).commit()

        // Back on the home tab: the state is read again and the sheet is offered.
        val nav = home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.system_home_activity_bottom_nav)
        // Leaving for the more menu and coming back to the home tab is what makes the tab read the
        // state again and offer the sheet.
        nav.selectedItemId = R.id.item_more_menu
        AppHost.idle()
        nav.selectedItemId = R.id.item_home
        until(home, "the rating sheet") { homeFragment(home)?.childFragmentManager?.fragments.orEmpty().any { it is AppRatingDialog && it.view != null } }
        val sheet = homeFragment(home)!!.childFragmentManager.fragments.filterIsInstance<AppRatingDialog>().single().requireView()
        sheet.findViewById<View>(R.id.review_navigate_btn).performClick()
        // The validate button stays disabled until the feedback field has text.
        assertFalse("nothing to send yet", sheet.findViewById<View>(R.id.review_validate_btn).isEnabled)
        sheet.findViewById<EditText>(R.id.review_edittext).setText("Très pratique")
        sheet.findViewById<View>(R.id.review_validate_btn).performClick()
        until(home, "the thanks") { sheet.findViewById<View>(R.id.thanks_message).isShown }
        assertEquals(listOf("DIAG-1001" to "Très pratique"), BackendStub.feedbacks.toList())
    }

    @Test
    fun disconnectReturnsToTheSystemList() {
        val home = Journeys.connect()
        until(home, "the home tab") { "Maison" in AppHost.texts(home) }
        home.findViewById<View>(R.id.system_home_fragment_disconnect_btn).performClick()
        until(home, "the home closed") { home.isFinishing }
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.any { it.startsWith("POST authenticate/disconnect -> 200") })
        assertEquals(null, BackendStub.system(1).session)
        // Nothing new opens: the system list below it in the task is what the user sees next.
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun demoHomeShowsNamesAndArmsAndDisarms() {
        val home = Journeys.demoConnect()
        val switch = alarm(home).requireView().findViewById<CompoundButton>(R.id.alarm_fragment_system_switch)
        until(home, "the demo home") { AppHost.texts(home).containsAll(listOf(Journeys.DEMO_SYSTEM, "Hello Alex")) && state(home) == "Off" }
        // The demo provider answers the commands (a failed command puts the former state back).
        switch.performClick()
        // The switch being enabled again marks the end of the demo command, so the second tap is
        // not sent while the first is still running.
        until(home, "the demo alarm on") { state(home) == "On" && switch.isEnabled }
        switch.performClick()
        until(home, "the demo alarm off") { state(home) == "Off" && switch.isEnabled }
    }

    // ---- helpers ----

    private fun homeFragment(home: SystemHomeActivity) =
        home.supportFragmentManager.findFragmentByTag("SYSTEM_HOME_FRAGMENT_TAG") as? SystemHomeFragment

    /** The alarm panel's state label. */
    private fun state(home: SystemHomeActivity): String? = home.findViewById<TextView>(R.id.alarm_fragment_system_state)?.text?.toString()

    /** Waits for the command sent from the switch to reach the stand-in and its answer to come back (the switch enabled again). */
    private fun awaitCommand(home: SystemHomeActivity, switch: View) {
        // Only a 200 answer to sendCommand counts; awaitCommand expects the calls list to be clear
        // of older sendCommand entries when it starts.
        until(home, "the command at the stand-in") { BackendStub.calls.any { it.startsWith("POST v5/systems/1/sendCommand -> 200") } }
        // A short idle lets the answer be posted back to the main looper before the switch's
        // enabled state is checked.
        AppHost.idle(java.time.Duration.ofMillis(100))
        until(home, "the command's answer") { switch.isEnabled }
        BackendStub.calls.clear()
    }

    /**
     * Returns null-free only after the wait: the alarm panel is a child of the home fragment,
     * found by its tag, and must already have a view.
     */
    private fun alarm(home: SystemHomeActivity): AlarmFragment {
        var found: Fragment? = null
        until(home, "the alarm panel") {
            // The lambda both tests for the panel and keeps it in found, so the cast below reads
            // the same instance the condition saw.
            found = homeFragment(home)?.childFragmentManager?.findFragmentByTag("ALARM_FRAGMENT_TAG")?.takeIf { it.view != null }
            found != null
        }
        return found as AlarmFragment
    }

    /** Opens the activation-mode sheet from the home tab's alarm button. */
    private fun activationSheet(home: SystemHomeActivity): ActivationModeDialog {
        val button = home.findViewById<View>(R.id.system_home_fragment_system_alarm_btn)
        until(home, "the activation-mode button") { button.isShown }
        button.performClick()
        var sheet: ActivationModeDialog? = null
        until(home, "the activation-mode sheet") {
            // firstOrNull with a view check skips a sheet that is still attached but not yet
            // created, or one whose view is already gone.
            sheet = homeFragment(home)!!.childFragmentManager.fragments.filterIsInstance<ActivationModeDialog>().firstOrNull { it.view != null }
            sheet != null
        }
        return sheet!!
    }

    /**
     * Lays the recycler out as a 1080-wide screen with up to 1920 of height so its children can be
     * read in a test without a real window.
     */
    private fun layout(recycler: RecyclerView) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        // The height is kept at one pixel or more even when the recycler measures at zero, for
        // example before its groups arrive.
        recycler.layout(0, 0, 1080, recycler.measuredHeight.coerceAtLeast(1))
    }

}
