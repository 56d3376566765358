/*
 * Robolectric tests of the connected system home, run on a tall screen. Each test connects through
 * Journeys, moves by bottom navigation or the more menu, and acts on rows, sheets and dialogs. It
 * then waits with Screens.until for the screen to change and checks BackendStub's system state and
 * recorded calls. Screens provides the shared helpers. dialogs walks every fragment manager for
 * showing DialogFragments. texts and row search the activity window plus those dialog windows, and
 * layout re-measures the root so lists bind their rows before they are read. until polls a
 * condition while idling between tries.
 */
package com.britero.protectiondirecte.jobs

import android.app.Activity
import android.app.TimePickerDialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.fcm.ENovaFirebaseMessagingService
import com.britero.protectiondirecte.jobs.Screens.category
import com.britero.protectiondirecte.jobs.Screens.clickOk
import com.britero.protectiondirecte.jobs.Screens.dialogs
import com.britero.protectiondirecte.jobs.Screens.events
import com.britero.protectiondirecte.jobs.Screens.find
import com.britero.protectiondirecte.jobs.Screens.groupBox
import com.britero.protectiondirecte.jobs.Screens.layout
import com.britero.protectiondirecte.jobs.Screens.nav
import com.britero.protectiondirecte.jobs.Screens.openFromMoreMenu
import com.britero.protectiondirecte.jobs.Screens.release
import com.britero.protectiondirecte.jobs.Screens.row
import com.britero.protectiondirecte.jobs.Screens.screen
import com.britero.protectiondirecte.jobs.Screens.setTime
import com.britero.protectiondirecte.jobs.Screens.state
import com.britero.protectiondirecte.jobs.Screens.tap
import com.britero.protectiondirecte.jobs.Screens.texts
import com.britero.protectiondirecte.jobs.Screens.until
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertsFragment
import com.britero.protectiondirecte.ui.systemhome.automatism.AutomatismCommandDialog
import com.britero.protectiondirecte.ui.systemhome.device.DeviceDetailDialogFragment
import com.britero.protectiondirecte.ui.systemhome.device.DeviceListFragment
import com.britero.protectiondirecte.ui.systemhome.eventlogs.EventLogsFragment
import com.britero.protectiondirecte.ui.systemhome.managefavorite.ManageFavoritesFragment
import com.britero.protectiondirecte.ui.systemhome.menu.MoreMenuFragment
import com.britero.protectiondirecte.ui.systemhome.program.ProgramFragment
import com.britero.protectiondirecte.ui.systemhome.program.ProgramsFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioListFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserListFragment
import com.britero.protectiondirecte.ui.systemhome.userPreferences.UserPreferencesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendStub
import stubs.server.backend.Kind

/** Devices, automatisms, programs, event log and the more menu (system 1 "Maison"). */
/** A tall screen, so that lists show all their rows. */
@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class DevicesJobsTest {

    /** The device list by category, a device's anomalies and firmware, deactivation and reactivation. */
    @Test
    fun deviceListDetailAndActivation() {
        // Opens the device list, checks the category list and a low-battery sensor's anomaly, then
        // the control panel's firmware and update mark, then disables and re-enables one sensor.
        val home = Journeys.connect()
        openFromMoreMenu(home, R.id.more_menu_fragment_product)
        // screen fails at once if the frame holds another fragment, so this line also asserts that
        // the product entry opened the device list.
        val list = screen<DeviceListFragment>(home)
        until(home, "the device categories") {
            texts(home).containsAll(listOf("Control panel", "Transmitters", "Remote controls", "Sensors", "Sirens", "Transceivers", "Cameras"))
        }
        // Categories start closed, but for one with an update: the sensors have none.
        assertFalse("Contact fenêtre chambre" in texts(home))
        // category lays the list out before searching, so the Sensors row is bound even when it
        // sits below earlier categories.
        category(list, "Sensors").performClick()
        until(home, "the sensors") { texts(home).containsAll(listOf("Détecteur entrée", "Contact fenêtre chambre")) }

        // The sensor with a low battery: its anomaly in the detail sheet.
        row(home, "Contact fenêtre chambre").performClick()
        // until retries while no sheet is showing; lastOrNull takes the most recently added
        // showing sheet.
        var sheet = until(home, "the detail sheet") { dialogs(home).filterIsInstance<DeviceDetailDialogFragment>().lastOrNull() }
        assertTrue(texts(home).toString(), "Power supply fault" in texts(home))
        // getChildAt(0) is null until a row exists, and the resulting NullPointerException is
        // treated by until as not yet, so this waits for a laid-out first anomaly row.
        until(home, "the anomaly row drawn") { sheet.requireView().findViewById<ViewGroup>(R.id.device_detail_dialog_anomalies_layout).getChildAt(0).width > 0 }
        // Dismissing and then idling lets the fragment transaction run, so the next dialogs lookup
        // no longer sees this sheet.
        sheet.dismiss()
        AppHost.idle()

        // The control panel and its firmwares: its row has the system's name, and the category starts open with the update
        // offered, whichever of the system and central rows reaches the list first.
        row(home, until(home, "the control panel") { texts(home).firstOrNull { it == "Control panel Maison" } }).performClick()
        sheet = until(home, "the control panel sheet") { dialogs(home).filterIsInstance<DeviceDetailDialogFragment>().lastOrNull() }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("No anomaly", "1.2.0", "Main firmware", "Radio firmware")))
        sheet.dismiss()
        AppHost.idle()
        // Closed, the category shows its update mark.
        category(list, "Control panel").performClick()
        until(home, "the category's update mark") {
            category(list, "Control panel").findViewById<ImageView>(R.id.item_device_category_update_ic).let { it.isShown && it.drawable != null }
        }

        // Deactivate "Détecteur salon": confirmation, request, and the list shows it disabled.
        row(home, "Détecteur salon").performClick()
        sheet = until(home, "the sensor sheet") { dialogs(home).filterIsInstance<DeviceDetailDialogFragment>().lastOrNull() }
        // The same activation button reads Disable here and Enable on the disabled device's sheet.
        val button = sheet.requireView().findViewById<TextView>(R.id.device_detail_dialog_btn_activation)
        assertEquals("Disable", button.text)
        button.performClick()
        AppHost.idle()
        // clickOk waits for a showing dialog whose text equals this message exactly.
        clickOk(home, "Disable Détecteur salon? It will not trigger the alarm any more.")
        until(home, "the deactivation done") { "The device is disabled." in texts(home) }
        // Reads the inhibited flag from the stub's device itself; !! fails the test if the stub
        // has no such sensor.
        assertTrue(BackendStub.system(1).device(Kind.SENSOR, 2)!!.inhibited)
        // The anomaly icon on the device's list row is the list's sign that the device is
        // disabled.
        until(home, "the disabled device's anomaly in the list") { row(home, "Détecteur salon").findViewById<View>(R.id.item_device_anomaly_ic).isShown }
        clickOk(home, "The device is disabled.")

        row(home, "Détecteur salon").performClick()
        sheet = until(home, "the disabled sensor sheet") { dialogs(home).filterIsInstance<DeviceDetailDialogFragment>().lastOrNull() }
        assertTrue(texts(home).toString(), "Device disabled" in texts(home))
        // apply checks the label and then hands the same view to performClick.
        sheet.requireView().findViewById<TextView>(R.id.device_detail_dialog_btn_activation).apply { assertEquals("Enable", text) }.performClick()
        until(home, "the reactivation done") { "The device is enabled." in texts(home) }
        assertFalse(BackendStub.system(1).device(Kind.SENSOR, 2)!!.inhibited)
        until(home, "the enabled device in the list") { !row(home, "Détecteur salon").findViewById<View>(R.id.item_device_anomaly_ic).isShown }
        // containsAll ignores order and any other recorded calls, so only the presence of both
        // requests is checked.
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.containsAll(listOf(
            "POST v5/systems/1/product/2/index/2/DEACTIVATE -> 200", "POST v5/systems/1/product/2/index/2/ACTIVATE -> 200")))
    }

    /** Each automatism's state, a button command and a slider position sent from the command sheet, the state following. */
    @Test
    fun automatismCommandsFollowState() {
        // Checks each automatism's state label, sends OFF to the light, and moves the shutter with
        // the slider, checking stub state and the rebuilt sheet each time.
        val home = Journeys.connect()
        // Switching tabs by selectedItemId goes through the bottom navigation's listener, as a tap
        // would.
        nav(home).selectedItemId = R.id.item_automatism
        until(home, "the automatisms") {
            texts(home).containsAll(listOf("Lumière salon", "Volet chambre", "Portail", "Porte de garage", "Prise terrasse"))
        }
        // state returns no row plus the name when the row is absent, so a failing assertion shows
        // which row was not found.
        assertEquals("On", state(home, "Lumière salon"))
        assertEquals("Partly open", state(home, "Volet chambre"))
        assertEquals("Off", state(home, "Prise terrasse"))
        assertEquals("Closed", state(home, "Porte de garage"))

        // The light: a button per command; OFF reaches the stand-in and the row follows.
        row(home, "Lumière salon").performClick()
        var sheet = until(home, "the light's command sheet") { dialogs(home).filterIsInstance<AutomatismCommandDialog>().lastOrNull() }
        val buttons = sheet.requireView().findViewById<ViewGroup>(R.id.automatism_command_dialog_button_list)
        // Polled rather than read once, so the check holds even if the buttons are added after the
        // sheet shows.
        until(home, "the light's buttons") { buttons.childCount == 2 }
        (0 until buttons.childCount).map { buttons.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.automatism_button_item_label).text == "Off" }
            .findViewById<View>(R.id.automatism_button_item_button_layout).performClick()
        // The stub's state is awaited before the row, so a failure tells apart a request that
        // never arrived from a row that did not update.
        until(home, "the light off") { BackendStub.system(1).automatisms.first { it.id == "light-1" }.state == "OFF" }
        until(home, "the light's row off") { state(home, "Lumière salon") == "Off" }
        // The sheet is rebuilt once, not stacked.
        until(home, "the rebuilt buttons") { buttons.childCount == 2 && buttons.getChildAt(0).findViewById<View>(R.id.automatism_button_item_button_layout).isEnabled }
        sheet.dismiss()
        AppHost.idle()

        // The shutter: its buttons and a slider showing the opening (100 - position); releasing it sends the position.
        row(home, "Volet chambre").performClick()
        sheet = until(home, "the shutter's command sheet") { dialogs(home).filterIsInstance<AutomatismCommandDialog>().lastOrNull() }
        until(home, "the shutter's buttons") { sheet.requireView().findViewById<ViewGroup>(R.id.automatism_command_dialog_button_list).childCount == 3 }
        val slider = sheet.requireView().findViewById<Slider>(R.id.automatism_slider_item_slider)
        // By the opening rule in the comment above, the slider's 50 means a stub position of 50;
        // releasing at 80 gives 100 − 80 = 20, the position awaited next.
        assertEquals(50f, slider.value)
        release(slider, 80f)
        until(home, "the shutter moved") { BackendStub.system(1).automatisms.first { it.id == "shutter-1" }.position == 20 }
        // Exactly one command call is expected, so the drag must send a single request on release
        // and not one per movement.
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.count { it == "POST v5/systems/1/automatisms/shutter-1/command -> 200" } == 1)
        until(home, "the rebuilt slider") {
            // The slider is looked up again on each poll, so if the sheet replaces its views the
            // new slider is the one checked.
            sheet.requireView().findViewById<Slider>(R.id.automatism_slider_item_slider).let { it.isEnabled && it.value == 80f }
        }
    }

    /** Programs listed, switched off globally, one added, one edited, one deleted. */
    @Test
    fun programsListedSwitchedAddedEditedDeleted() {
        // Lists the programs, turns them all off with the global switch, adds a Wednesday program,
        // moves program 1 to Friday and deletes program 2.
        val home = Journeys.connect()
        openFromMoreMenu(home, R.id.more_menu_fragment_programs)
        until(home, "the programs") { texts(home).containsAll(listOf("Monday 22:30", "Tuesday 07:00", "Turn on", "Turn off")) }
        // The program's groups appear as one text, joined with a comma and space.
        assertTrue(texts(home).toString(), "Rez-de-chaussée, Étage" in texts(home))

        val global = screen<ProgramsFragment>(home).requireView().findViewById<CompoundButton>(R.id.programs_fragment_global_activation_switch)
        assertTrue(global.isChecked)
        global.performClick()
        // Waits for both the stub flag and the switch to be enabled again before isChecked is
        // read.
        until(home, "the programs off") { !BackendStub.system(1).globalActivation && global.isEnabled }
        assertFalse(global.isChecked)

        // Add: Wednesday 08:15, deactivate, the garage only.
        screen<ProgramsFragment>(home).requireView().findViewById<View>(R.id.programs_fragment_add).performClick()
        // Until the form is the fragment in the frame, screen calls fail, which throws an
        // AssertionError; until catches it and retries.
        var form = until(home, "the new program form") { screen<ProgramFragment>(home).takeIf { it.isResumed } }
        assertTrue(texts(home).toString(), "New program" in texts(home))
        // The assertion after saving expects day wednesday, which this third toggle sets.
        form.requireView().findViewById<View>(R.id.program_fragment_form_day_toggle_3).performClick()
        AppHost.idle()
        // Sets 08:15 through the time picker the hour field opens.
        setTime(home, form, 8, 15)
        form.requireView().findViewById<View>(R.id.program_fragment_form_action_radio_deactivate).performClick()
        AppHost.idle()
        // Both boxes are clicked, which toggles them; since the saved program must hold groups [3]
        // only, these two are checked on a new form.
        groupBox(form, "Rez-de-chaussée").performClick()
        AppHost.idle()
        groupBox(form, "Étage").performClick()
        AppHost.idle()
        form.requireView().findViewById<View>(R.id.program_fragment_btn_save).performClick()
        until(home, "the added program in the list") { "Wednesday 08:15" in texts(home) }
        val added = BackendStub.system(1).programs.single { it.day == "wednesday" }
        // Compared as one list so a single failure message shows hour, minute, command and groups
        // together; command false is the deactivate action.
        assertEquals(listOf(8, 15, false, listOf(3)), listOf(added.hour, added.minute, added.command, added.groups))

        // Edit program 1: Monday 22:30 becomes Friday 22:30.
        row(home, "Monday 22:30").performClick()
        form = until(home, "the edit form") { screen<ProgramFragment>(home).takeIf { it.isResumed } }
        assertTrue(texts(home).toString(), "Edit program" in texts(home))
        // The Monday program opens with toggle 1 checked. After only toggle 5 is clicked the
        // program reads Friday alone, so the day toggles act as a single choice.
        assertTrue(form.requireView().findViewById<CompoundButton>(R.id.program_fragment_form_day_toggle_1).isChecked)
        form.requireView().findViewById<View>(R.id.program_fragment_form_day_toggle_5).performClick()
        AppHost.idle()
        form.requireView().findViewById<View>(R.id.program_fragment_btn_save).performClick()
        until(home, "the edited program in the list") { "Friday 22:30" in texts(home) && "Monday 22:30" !in texts(home) }
        assertEquals("friday", BackendStub.system(1).programs.single { it.id == 1 }.day)

        // Delete program 2 after confirming.
        row(home, "Tuesday 07:00").performClick()
        // Each form is awaited as resumed, because the previous one may still be leaving the
        // frame.
        form = until(home, "the second program's form") { screen<ProgramFragment>(home).takeIf { it.isResumed } }
        form.requireView().findViewById<View>(R.id.program_fragment_btn_delete).performClick()
        AppHost.idle()
        clickOk(home, "Delete this program?")
        // The list must be the resumed fragment again and still show the edited program, so the
        // check does not pass on a half-built screen.
        until(home, "the list without the deleted program") { screen<ProgramsFragment>(home).isResumed && "Tuesday 07:00" !in texts(home) && "Friday 22:30" in texts(home) }
        // Deletion is confirmed in the stub itself, not only by the row's absence.
        assertTrue(BackendStub.system(1).programs.none { it.id == 2 })
    }

    /** The event log loads (start, then polls) and the filter keeps the events that matter. */
    @Test
    fun eventLogLoadsAndFilterNarrows() {
        // Loads the event log, expects five events with two alarm-type ones, applies the filter
        // and then removes it.
        val home = Journeys.connect()
        openFromMoreMenu(home, R.id.more_menu_fragment_event_logs)
        val logs = screen<EventLogsFragment>(home)
        val recycler = logs.requireView().findViewById<RecyclerView>(R.id.event_logs_fragment_events_recycler_view)
        // Waits for a non-null adapter with at least one day before events reads the rows.
        until(home, "the logbook days") { recycler.adapter != null && recycler.adapter!!.itemCount > 0 }
        // At least two logbook GETs: the start request and one or more polls.
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.count { it.startsWith("GET v5/systems/1/logbook/") } >= 2)
        val all = events(home, recycler)
        assertEquals(all.toString(), 5, all.size)
        assertEquals(all.toString(), 2, all.count { it.endsWith("Intrusion detected") || it.endsWith("Anomaly") })

        // tap goes through the window's touch dispatch, so the filter icon must be enabled and
        // uncovered to react.
        tap(logs.requireView().findViewById<View>(R.id.event_logs_fragment_filter_icon))
        // Waits for any shrink below five events before asserting the exact filtered count, so an
        // unfinished refresh is not asserted.
        val filtered = until(home, "the filtered logbook") { events(home, recycler).takeIf { it.size < 5 } }
        assertEquals(filtered.toString(), 2, filtered.size)
        assertTrue(filtered.toString(), filtered.all { it.endsWith("Intrusion detected") || it.endsWith("Anomaly") })

        // A second click on the icon removes the filter; performClick is enough here.
        logs.requireView().findViewById<View>(R.id.event_logs_fragment_filter_icon).performClick()
        until(home, "the whole logbook again") { events(home, recycler).size == 5 }
    }


    /**
     * In demo mode: the demo devices (deactivated and back), an automatism command, the demo
     * logbook and its filter; the entries the code disables in demo mode open nothing.
     */
    @Test
    fun demoModeDevicesAutomatismsAndLogbook() {
        // In demo mode, checks that the disabled more-menu entries open nothing, then exercises
        // the demo devices, the demo logbook and its filter, and one automatism command.
        val home = Journeys.demoConnect()
        nav(home).selectedItemId = R.id.item_more_menu
        val menu = until(home, "the more menu") { screen<MoreMenuFragment>(home).view?.takeIf { it.isShown } }
        // Each disabled entry is tapped through the window, and the frame must still hold the more
        // menu afterwards.
        for (entry in listOf(R.id.more_menu_fragment_alerts, R.id.more_menu_fragment_user_preferences, R.id.more_menu_fragment_manage_users, R.id.more_menu_fragment_programs)) {
            tap(menu.findViewById(entry))
            assertTrue(home.supportFragmentManager.findFragmentById(R.id.system_home_activity_frame_layout) is MoreMenuFragment)
        }

        openFromMoreMenu(home, R.id.more_menu_fragment_product)
        // until yields the device list fragment once Sensors is shown, and category then opens
        // that category.
        category(until(home, "the demo devices") { screen<DeviceListFragment>(home).takeIf { "Sensors" in texts(home) } }, "Sensors").performClick()
        until(home, "the demo sensors") { "Bedroom window contact" in texts(home) }
        row(home, "Bedroom window contact").performClick()
        var sheet = until(home, "the sensor sheet") { dialogs(home).filterIsInstance<DeviceDetailDialogFragment>().lastOrNull() }
        assertTrue(texts(home).toString(), "Power supply fault" in texts(home))
        sheet.dismiss()
        row(home, "Entrance motion detector").performClick()
        sheet = until(home, "the detector sheet") { dialogs(home).filterIsInstance<DeviceDetailDialogFragment>().lastOrNull() }
        sheet.requireView().findViewById<View>(R.id.device_detail_dialog_btn_activation).performClick()
        AppHost.idle()
        clickOk(home, "Disable Entrance motion detector? It will not trigger the alarm any more.")
        until(home, "the demo detector disabled") { "The device is disabled." in texts(home) }
        until(home, "the disabled detector in the list") { row(home, "Entrance motion detector").findViewById<View>(R.id.item_device_anomaly_ic).isShown }
        clickOk(home, "The device is disabled.")
        // After the back press, openFromMoreMenu reselects the more tab whenever the frame is not
        // the menu.
        home.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()

        openFromMoreMenu(home, R.id.more_menu_fragment_event_logs)
        val logs = screen<EventLogsFragment>(home)
        val recycler = logs.requireView().findViewById<RecyclerView>(R.id.event_logs_fragment_events_recycler_view)
        // Elvis binds tighter than >, so this reads (itemCount ?: 0) > 0 and a missing adapter
        // counts as empty.
        until(home, "the demo logbook") { recycler.adapter?.itemCount ?: 0 > 0 }
        // The demo logbook holds six events, and the filter below leaves two of them.
        assertEquals(6, events(home, recycler).size)
        logs.requireView().findViewById<View>(R.id.event_logs_fragment_filter_icon).performClick()
        until(home, "the filtered demo logbook") { events(home, recycler).size == 2 }

        nav(home).selectedItemId = R.id.item_automatism
        until(home, "the demo automatisms") { state(home, "Living room light") == "Off" }
        row(home, "Living room light").performClick()
        val lightSheet = until(home, "the light's sheet") { dialogs(home).filterIsInstance<AutomatismCommandDialog>().lastOrNull() }
        // Picks the child button whose label reads On; first throws if there is none.
        val on = lightSheet.requireView().findViewById<ViewGroup>(R.id.automatism_command_dialog_button_list).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.automatism_button_item_label).text == "On" }
        }
        on.findViewById<View>(R.id.automatism_button_item_button_layout).performClick()
        until(home, "the demo light on") { state(home, "Living room light") == "On" }
    }

    /** The more menu (owner) with the product entry's anomaly count and update mark, and each entry's screen. */
    @Test
    fun moreMenuOpensEachScreen() {
        // Feeds an FCM token, waits for the product entry's anomaly and update marks, checks that
        // no other entry has an update mark, and opens each entry's screen in turn.
        val home = Journeys.connect()
        // FCM has handed the phone its token (the alerts screen asks the stand-in about it).
        Robolectric.buildService(ENovaFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-jeanne")
        nav(home).selectedItemId = R.id.item_more_menu
        until(home, "the more menu") { screen<MoreMenuFragment>(home).isResumed }
        val menu = screen<MoreMenuFragment>(home).requireView()
        // The anomaly icon must be shown and have a width, meaning it has been laid out; the
        // update icon only needs to be shown.
        until(home, "the product entry's marks") {
            menu.findViewById<View>(R.id.more_menu_fragment_product).findViewById<View>(R.id.item_more_menu_anomaly_ic).let { it.isShown && it.width > 0 } &&
                menu.findViewById<View>(R.id.more_menu_fragment_product).findViewById<View>(R.id.item_more_menu_update_ic).isShown
        }
        // Pairs each menu entry with the fragment class it must put in the frame.
        val entries = listOf(
            R.id.more_menu_fragment_favorites to ManageFavoritesFragment::class.java,
            R.id.more_menu_fragment_alerts to AlertsFragment::class.java,
            R.id.more_menu_fragment_scenarios to ScenarioListFragment::class.java,
            R.id.more_menu_fragment_programs to ProgramsFragment::class.java,
            R.id.more_menu_fragment_event_logs to EventLogsFragment::class.java,
            R.id.more_menu_fragment_manage_users to UserListFragment::class.java,
            R.id.more_menu_fragment_product to DeviceListFragment::class.java,
            R.id.more_menu_fragment_user_preferences to UserPreferencesFragment::class.java,
        )
        // Subtracting the product pair leaves the seven other entries, each of which must show no
        // update mark.
        for ((entry, _) in entries - entries.first { it.first == R.id.more_menu_fragment_product }) {
            assertFalse("only the product entry has the update mark", menu.findViewById<View>(entry).findViewById<View>(R.id.item_more_menu_update_ic).isShown)
        }
        // Opens each entry, checks the exact fragment class in the frame, then goes back and idles
        // before the next one.
        for ((entry, type) in entries) {
            openFromMoreMenu(home, entry)
            // !! fails the test if the frame holds no fragment at all.
            assertEquals(type, home.supportFragmentManager.findFragmentById(R.id.system_home_activity_frame_layout)!!.javaClass)
            home.onBackPressedDispatcher.onBackPressed()
            AppHost.idle()
        }
    }
}

internal const val TALL_SCREEN = "w400dp-h2400dp"

/** Finding and using the app's screens, rows and dialogs (shared by the job tests). */
internal object Screens {
    /**
     * The system home's bottom navigation view, whose selectedItemId switches tabs.
     */
    fun nav(home: SystemHomeActivity) = home.findViewById<BottomNavigationView>(R.id.system_home_activity_bottom_nav)

    /** Opens the more menu tab and taps the given entry (it must be shown). */
    fun openFromMoreMenu(home: SystemHomeActivity, entry: Int) {
        // The tab is selected only when the frame does not already hold the menu.
        if (home.supportFragmentManager.findFragmentById(R.id.system_home_activity_frame_layout) !is MoreMenuFragment) {
            nav(home).selectedItemId = R.id.item_more_menu
        }
        // Yields null, and so keeps polling, until the menu is the frame's fragment, has a view,
        // and shows the entry.
        val item = until(home, "the more menu entry") {
            (home.supportFragmentManager.findFragmentById(R.id.system_home_activity_frame_layout) as? MoreMenuFragment)
                ?.view?.findViewById<View>(entry)?.takeIf { it.isShown }
        }
        // A tap rather than performClick, so a disabled entry opens nothing, which the demo test
        // relies on.
        tap(item)
    }

    /**
     * Reified so the as? check uses T's class. fail always throws, and the cast to Nothing only
     * gives the elvis branch type T.
     */
    inline fun <reified T : Fragment> screen(home: FragmentActivity): T =
        home.supportFragmentManager.findFragmentById(R.id.system_home_activity_frame_layout) as? T
            ?: fail("not on ${T::class.java.simpleName}: ${home.supportFragmentManager.fragments}") as Nothing

    /**
     * all lists each fragment followed by the fragments of its child manager, recursing only into
     * added fragments. Only DialogFragments whose dialog is showing are kept.
     */
    fun dialogs(activity: FragmentActivity): List<DialogFragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + (if (it.isAdded) all(it.childFragmentManager) else emptyList()) }
        return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }
    }

    /** Shown texts of the activity and of every open dialog (also those of child fragment managers). */
    fun texts(activity: FragmentActivity): List<String> =
        (listOf(activity.window.decorView) + dialogs(activity).mapNotNull { it.dialog?.window?.decorView }).flatMap { collect(it) }

    /**
     * Hidden views and their subtrees yield nothing, and blank texts are dropped. TextView is
     * tested before ViewGroup, so TextView subclasses such as buttons and edit fields count as
     * text.
     */
    fun collect(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view (in the activity or an open dialog) whose text is [text], climbing to its clickable row. */
    fun row(activity: FragmentActivity, text: String): View {
        // Searches the activity window and every showing dialog's window, each laid out first so
        // that list rows are bound.
        val roots = listOf(activity.window.decorView) + dialogs(activity).mapNotNull { it.dialog?.window?.decorView }
        roots.forEach { layout(it) }
        // Takes the first exact match in root order, the activity window before dialogs, and fails
        // with the shown texts if there is none.
        val label = roots.firstNotNullOfOrNull { find(it) { v -> v is TextView && v.isShown && v.text?.toString() == text } }
            ?: fail("no '$text' on screen: ${texts(activity)}") as Nothing
        var v: View = label
        // Climbs until a view has a click listener or the parent is no longer a View, so the
        // topmost view is returned when no ancestor is clickable.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        return v
    }

    /**
     * Finds the bound category row whose label equals label exactly; first throws
     * NoSuchElementException when none matches, which until treats as not yet.
     */
    fun category(list: DeviceListFragment, label: String): View {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.device_list_fragment_devices)
        layout(recycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_device_category_label).text == label }
            .findViewById(R.id.item_device_category_layout)
    }

    /**
     * Returns the row's state text, an empty string when the state view is hidden, or no row plus
     * the name when no bound row has that name.
     */
    fun state(home: FragmentActivity, name: String): String {
        val recycler = home.findViewById<RecyclerView>(R.id.automatism_fragment_recycler_view)
        layout(recycler)
        val item = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.automatism_item_name).text == name } ?: return "no row $name"
        return item.findViewById<TextView>(R.id.automatism_item_state).let { if (it.isShown) it.text.toString() else "" }
    }

    /** The events of every day of the logbook list, each day opened. */
    fun events(home: FragmentActivity, recycler: RecyclerView): List<String> {
        // First pass: clicks each day whose child layout is hidden, so every day ends up open.
        layout(recycler)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.forEach { day ->
            if (!day.findViewById<View>(R.id.item_event_day_child_layout).isShown) day.findViewById<View>(R.id.item_event_day_layout).performClick()
        }
        // Opening days adds rows, so the list is idled and laid out again before the labels are
        // read.
        AppHost.idle()
        layout(recycler)
        // Reads the label of each child of each day's child layout, in row order; only bound day
        // rows are included.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.flatMap { day ->
            val children = day.findViewById<ViewGroup>(R.id.item_event_day_child_layout)
            (0 until children.childCount).map { children.getChildAt(it).findViewById<TextView>(R.id.item_event_label).text.toString() }
        }
    }

    /**
     * Finds the first child of the groups layout that contains a text equal to name, and returns
     * its CompoundButton, or the child itself if it has none.
     */
    fun groupBox(form: ProgramFragment, name: String): View {
        val groups = form.requireView().findViewById<ViewGroup>(R.id.program_fragment_form_groups_layout)
        val box = (0 until groups.childCount).map { groups.getChildAt(it) }
            .first { find(it) { v -> v is TextView && v.text?.toString() == name } != null }
        return find(box) { it is CompoundButton } ?: box
    }

    /**
     * Clicks the hour field, then takes the most recent dialog, which must be a TimePickerDialog
     * or the cast throws. It sets the time and confirms with the positive button.
     */
    fun setTime(home: FragmentActivity, form: ProgramFragment, hour: Int, minute: Int) {
        form.requireView().findViewById<View>(R.id.program_fragment_input_hour).performClick()
        AppHost.idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
    }

    /** Drags the slider to [value] and lets go, as a finger would. */
    fun release(slider: Slider, value: Float) {
        // Measured 1000 px wide so that the touch position maps onto a known track width.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        slider.layout(0, 0, 1000, slider.measuredHeight)
        val start = slider.trackSidePadding.toFloat()
        // Maps value onto the track between the side paddings: with a padding of 50 and value 80,
        // x = 50 + (1000 − 100) × 0.8 = 770.
        val x = start + (slider.width - 2 * start) * value / 100f
        val y = slider.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        // Down and up at the same point 50 ms apart, so the slider jumps to that value and then
        // receives the release.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.idle()
    }

    /**
     * A finger's tap through the window, down and up at the view's centre: unlike performClick, it reaches neither a
     * disabled view nor one that another view covers.
     */
    fun tap(view: View) {
        val now = android.os.SystemClock.uptimeMillis()
        // The view's window position plus half its size gives its centre in window coordinates.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Dispatched from the root view, so normal hit-testing decides which view receives the
        // touch.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.idle()
    }

    /** Taps OK on the open dialog showing [message]. */
    fun clickOk(activity: FragmentActivity, message: String) {
        // Among the showing dialogs holding a text equal to message, the last one is taken, so the
        // newest matching dialog is clicked.
        val dialog = until(activity, "the dialog '$message'") {
            dialogs(activity).lastOrNull { d -> d.dialog?.window?.decorView?.let { find(it) { v -> v is TextView && v.text?.toString() == message } } != null }
        }
        // OK is found by the generic dialog's button id, so only dialogs built on that layout can
        // be confirmed this way.
        dialog.requireView().findViewById<View>(R.id.generic_dialog_ok_button).performClick()
        AppHost.idle()
    }

    /**
     * Depth-first and parent before children; returns the first view that passes test, or null.
     */
    fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** Lays the window out again at its size (a tall screen, see the classes' @Config), so lists show all their rows. */
    fun layout(view: View) {
        // Re-measures and re-lays the whole root at its current size. A width or height of 0,
        // before the first layout, is replaced by 400 or 2000.
        val root = view.rootView
        val w = root.width.takeIf { it > 0 } ?: 400
        val h = root.height.takeIf { it > 0 } ?: 2000
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
    }

    /**
     * Polls value until it returns something other than null or false, and returns it. A
     * RuntimeException or AssertionError from value counts as not yet, so helpers that throw or
     * fail just cause a retry. The deadline is wall-clock time, default 8 s.
     */
    fun <T> until(activity: Activity, what: String, seconds: Long = 8, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            val v = try { value() } catch (e: RuntimeException) { null } catch (e: AssertionError) { null }
            // A Boolean condition is returned as true, so callers may use it either as a check or
            // to obtain a value.
            if (v != null && v != false) return v
            if (System.currentTimeMillis() > end) {
                // The failure message lists the shown texts and every recorded backend call to
                // help find which step stalled.
                fail("no $what: ${(activity as? FragmentActivity)?.let { texts(it) } ?: AppHost.texts(activity)}; calls ${BackendStub.calls}")
            }
            // Each round idles the app for 100 ms and then sleeps 20 ms of real time, so work on
            // other threads can move on between tries.
            AppHost.idle(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
