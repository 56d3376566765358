package com.britero.protectiondirecte.jobs

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemhome.scenario.AlertScenarioExecutionConfirmationDialog
import com.britero.protectiondirecte.ui.systemhome.scenario.DelayPicker
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioAddActionFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioFormFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioListFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioTemplateSelectorFragment
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.BackendStub
import java.time.Duration

/** The scenario list (run, alert through the worker, star, automatic on/off) and the scenario form. */
@RunWith(AppTestRunner::class)
class ScenariosJobsTest {

    // ---- helpers ----

    /** The system home's more menu, then its Scenarios entry: the scenario list once loaded. */
    private fun openScenarios(home: SystemHomeActivity): ScenarioListFragment {
        AppHost.idle()
        home.findViewById<View>(R.id.item_more_menu).performClick()
        AppHost.idle()
        home.findViewById<View>(R.id.more_menu_fragment_scenarios).performClick()
        AppHost.follow(home, 2)
        return current(home)
    }

    private inline fun <reified T : Fragment> current(home: SystemHomeActivity): T {
        val fragment = home.supportFragmentManager.findFragmentById(R.id.system_home_activity_frame_layout)
        assertTrue("showing ${fragment?.javaClass?.simpleName}: ${AppHost.texts(home)}", fragment is T)
        return fragment as T
    }

    /** Waits until the condition holds, for up to the given real time, running the main looper meanwhile. */
    private fun await(what: String, seconds: Int = 5, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            assertTrue(what, System.currentTimeMillis() < end)
            AppHost.idle(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun children(recycler: RecyclerView): List<View> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun names(fragment: Fragment, recyclerId: Int, textId: Int): List<String> =
        children(fragment.requireView().findViewById(recyclerId)).map { it.findViewById<TextView>(textId).text.toString() }

    private fun manualNames(list: ScenarioListFragment) =
        names(list, R.id.scenario_list_fragment_manual_recycler_view, R.id.item_scenario_manual_text)

    private fun automaticNames(list: ScenarioListFragment) =
        names(list, R.id.scenario_list_fragment_automatic_recycler_view, R.id.item_scenario_automatic_text)

    private fun row(fragment: Fragment, recyclerId: Int, textId: Int, name: String): View =
        children(fragment.requireView().findViewById(recyclerId)).firstOrNull { it.findViewById<TextView>(textId).text == name }
            ?: error("no row '$name': ${AppHost.texts(fragment.requireActivity())}")

    private fun manualRow(list: ScenarioListFragment, name: String) =
        row(list, R.id.scenario_list_fragment_manual_recycler_view, R.id.item_scenario_manual_text, name)

    private fun automaticRow(list: ScenarioListFragment, name: String) =
        row(list, R.id.scenario_list_fragment_automatic_recycler_view, R.id.item_scenario_automatic_text, name)

    private fun called(call: String) = synchronized(BackendStub.calls) { BackendStub.calls.any { it.endsWith(call) } }

    private fun launched(scenarioId: Int) = called("v5/systems/1/scenarios/$scenarioId/launch -> 200")

    /** The rows of the form's action list, as "left · right" texts. */
    private fun formActions(form: ScenarioFormFragment): List<String> =
        children(form.requireView().findViewById(R.id.scenario_form_fragment_actions_recycler_view)).map {
            it.findViewById<TextView>(R.id.item_scenario_action_text_left).text.toString() + " · " +
                it.findViewById<TextView>(R.id.item_scenario_action_text_right).text
        }

    /** In the add-action screen: opens the section of the given title and taps the command with the given label (under the given group label, if any). */
    private fun addAction(home: SystemHomeActivity, section: String, command: String, group: String? = null) {
        val screen = current<ScenarioAddActionFragment>(home)
        await("actions loaded") { screen.requireView().findViewById<View>(R.id.scenario_add_action_fragment_loading).visibility != View.VISIBLE }
        val sections = screen.requireView().findViewById<android.view.ViewGroup>(R.id.scenario_add_action_fragment_actions_layout)
        val type = (0 until sections.childCount).map { sections.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_scenario_action_type_label).text == section }
        type.findViewById<View>(R.id.item_scenario_action_type_label).performClick()
        val rows = type.findViewById<android.view.ViewGroup>(R.id.item_scenario_action_type_child_layout)
        var inGroup = group == null
        for (i in 0 until rows.childCount) {
            val label = (rows.getChildAt(i).findViewById<TextView>(R.id.item_scenario_action_group_label))?.text
            if (label != null) { inGroup = group == null || label == group; continue }
            val commandView = rows.getChildAt(i).findViewById<TextView>(R.id.item_scenario_action_command_label)
            if (inGroup && commandView.text == command) {
                commandView.performClick()
                AppHost.idle()
                return
            }
        }
        error("no command '$command' under '$section'/'$group': ${AppHost.texts(home)}")
    }

    /**
     * Drags the action at `from` by its handle, as a finger would, to a quarter of a row past the edge of the
     * action at `to` (an adjacent one: the item stays inside the list, so ItemTouchHelper doesn't auto-scroll).
     */
    private fun drag(form: ScenarioFormFragment, from: Int, to: Int) {
        val recycler = form.requireView().findViewById<RecyclerView>(R.id.scenario_form_fragment_actions_recycler_view)
        val rows = children(recycler)
        val handle = android.graphics.Rect().also {
            val view = rows[from].findViewById<View>(R.id.item_scenario_action_drag)
            view.getDrawingRect(it)
            recycler.offsetDescendantRectToMyCoords(view, it)
        }
        val x = handle.exactCenterX()
        val startY = handle.exactCenterY()
        val height = rows[from].height
        val endY = startY + (rows[to].top - rows[from].top) + (if (to > from) 1 else -1) * height / 4f
        val downTime = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
            recycler.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, startY)
        val steps = 8
        for (i in 1..steps) {
            send(MotionEvent.ACTION_MOVE, startY + (endY - startY) * i / steps)
            AppHost.idle(Duration.ofMillis(50))
        }
        send(MotionEvent.ACTION_UP, endY)
        AppHost.idle()
    }

    private fun dialog(fragment: Fragment): GenericDialogFragment =
        fragment.childFragmentManager.fragments.filterIsInstance<GenericDialogFragment>().last()

    // ---- the scenario list ----

    /**
     * The list shows the manual and automatic scenarios of Maison; tapping "Je pars" launches it on the
     * stand-in; starring it adds a scenario favourite; the automatic "Volets si incendie" switches on then
     * off; "Alerte" counts down from 5 and, at 0, runs through the background worker; a launch the backend
     * refuses shows the error.
     */
    @Test
    fun listRunStarSwitchAndAlert() {
        val home = Journeys.connect()
        val list = openScenarios(home)
        await("list loaded") { manualNames(list).isNotEmpty() }
        assertEquals(listOf("Alerte", "Je pars"), manualNames(list))
        assertEquals(listOf("Lumière si intrusion", "Volets si incendie"), automaticNames(list))

        // run a manual one
        manualRow(list, "Je pars").findViewById<View>(R.id.item_scenario_manual_text).performClick()
        await("launch of 'Je pars' reached the stand-in: ${BackendStub.calls}") { launched(1) }

        // star it
        manualRow(list, "Je pars").findViewById<View>(R.id.item_scenario_manual_favorite_button).performClick()
        await("favourite added") { BackendStub.system(1).favorites.any { it.type == "SCENARIO" && it.actionId == "1" } }

        // automatic on, then off
        val fire = { BackendStub.system(1).scenarios.single { it.id == 4 } }
        automaticRow(list, "Volets si incendie").findViewById<CompoundButton>(R.id.item_scenario_automatic_toggle).performClick()
        await("'Volets si incendie' switched on") { fire().active }
        await("row enabled again") { automaticRow(list, "Volets si incendie").findViewById<View>(R.id.item_scenario_automatic_toggle).isEnabled }
        val toggle = automaticRow(list, "Volets si incendie").findViewById<CompoundButton>(R.id.item_scenario_automatic_toggle)
        assertTrue(toggle.isChecked)
        toggle.performClick()
        await("'Volets si incendie' switched off") { !fire().active }
        assertTrue("the other automatic one untouched", BackendStub.system(1).scenarios.single { it.id == 2 }.active)

        // alert scenario: confirmation with a countdown, then the worker
        manualRow(list, "Alerte").findViewById<View>(R.id.item_scenario_manual_text).performClick()
        AppHost.idle(Duration.ofMillis(100))
        val confirm = list.childFragmentManager.fragments.filterIsInstance<AlertScenarioExecutionConfirmationDialog>().single()
        val countdown = { confirm.requireView().findViewById<TextView>(R.id.alert_scenario_execution_confirmation_dialog_countdown_value).text.toString() }
        assertEquals("5", countdown())
        assertFalse("not launched while the countdown runs", launched(3))
        AppHost.idle(Duration.ofSeconds(6))
        assertFalse("confirmation closed at 0", confirm.isAdded)
        await("alert scenario launched by the worker: ${BackendStub.calls}", 10) { launched(3) }

        // a launch the backend refuses (the scenario is gone there) is reported
        BackendStub.system(1).scenarios.removeIf { it.id == 1 }
        manualRow(list, "Je pars").findViewById<View>(R.id.item_scenario_manual_text).performClick()
        await("launch refused") { called("v5/systems/1/scenarios/1/launch -> 404") }
        await("error shown") { list.childFragmentManager.fragments.any { it is GenericDialogFragment } }
        assertEquals("The scenario could not be run.", dialog(list).requireView().findViewById<TextView>(R.id.generic_dialog_message).text.toString())
    }

    /** "Alerte" starred twice on the backend (from two phones): unstarring it here reports the error, with no crash. */
    @Test
    fun duplicateFavoriteRemovalReportsError() {
        BackendStub.system(1).favorites += stubs.server.backend.Favorite(4, "SCENARIO", "3", "", "", 3)
        val home = Journeys.connect()
        val list = openScenarios(home)
        await("list loaded") { manualNames(list).isNotEmpty() }
        manualRow(list, "Alerte").findViewById<View>(R.id.item_scenario_manual_favorite_button).performClick()
        await("error shown") { list.childFragmentManager.fragments.any { it is GenericDialogFragment } }
        assertEquals("The favorite could not be removed.", dialog(list).requireView().findViewById<TextView>(R.id.generic_dialog_message).text.toString())
    }

    /**
     * Marc, restricted on Maison with the scenario right: he sees and runs the manual scenarios, but neither the
     * automatic ones nor the add and edit buttons (owner only).
     */
    @Test
    fun restrictedUserRunsManualScenariosOnly() {
        val home = Journeys.connectAsMarc()
        val list = openScenarios(home)
        await("list loaded") { manualNames(list).isNotEmpty() }
        assertEquals(listOf("Alerte", "Je pars"), manualNames(list))
        val shown = AppHost.texts(home)
        assertFalse("no automatic section: $shown", "Automatic scenarios" in shown || "Volets si incendie" in shown)
        assertFalse("no add button: $shown", "Add a scenario" in shown)
        assertFalse("no edit button", manualRow(list, "Je pars").findViewById<View>(R.id.item_scenario_manual_edit_button).isShown)
        manualRow(list, "Je pars").findViewById<View>(R.id.item_scenario_manual_text).performClick()
        await("launch reached the stand-in") { launched(1) }
    }

    /** Résidence secondaire has no scenario yet: the list asks the backend for the default ones and shows them. */
    @Test
    fun emptySystemGetsDefaultScenarios() {
        val home = Journeys.connect("Résidence secondaire")
        val list = openScenarios(home)
        await("defaults listed: ${AppHost.texts(home)}") { manualNames(list).isNotEmpty() }
        assertTrue(called("v5/systems/2/scenarios/default -> 200"))
        assertEquals(listOf("Bonne nuit", "Je pars", "Je rentre"), manualNames(list))
    }

    /** Demo mode: the demo scenarios are listed, and a manual one runs (its row busy while the demo runs it). */
    @Test
    fun demoListAndRun() {
        val home = Journeys.demoConnect()
        val list = openScenarios(home)
        await("demo list loaded: ${AppHost.texts(home)}") { manualNames(list).isNotEmpty() }
        assertEquals(listOf("Leaving home", "Panic alert"), manualNames(list))
        assertEquals(listOf("Lights on intrusion"), automaticNames(list))
        manualRow(list, "Leaving home").findViewById<View>(R.id.item_scenario_manual_text).performClick()
        val busy = { manualRow(list, "Leaving home").findViewById<View>(R.id.item_scenario_manual_progress).visibility == View.VISIBLE }
        await("row busy while the demo runs the scenario") { busy() }
        await("row idle once run") { !busy() }
        assertFalse("no error", list.childFragmentManager.fragments.any { it is GenericDialogFragment })
    }

    // ---- the scenario form ----

    private fun stored(name: String) = BackendStub.system(1).scenarios.singleOrNull { it.name == name }

    /** The stand-in's actions of the named scenario as "rank type command [typeId] [=value]" (its Gson is the app loader's: read as text). */
    private fun storedActions(name: String) = com.google.gson.JsonParser.parseString(
        stored(name)!!.javaClass.getMethod("getActions").invoke(stored(name)).toString()
    ).asJsonArray.map { it.asJsonObject }
        .map { "${it.get("rank").asInt} ${it.get("type").asString} ${it.getAsJsonObject("command").get("id").asString}" +
            (it.get("typeId")?.takeIf { t -> !t.isJsonNull && t.asString != "0" }?.let { t -> " ${t.asString}" } ?: "") +
            (it.get("value")?.takeIf { v -> !v.isJsonNull }?.let { v -> " =${v.asString}" } ?: "") }

    private fun click(fragment: Fragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        AppHost.idle()
    }

    /** Taps OK in the last dialog the fragment shows. */
    private fun confirmDialog(fragment: Fragment) {
        dialog(fragment).requireView().findViewById<View>(R.id.generic_dialog_ok_button).performClick()
        AppHost.idle()
    }

    private fun awaitForm(home: SystemHomeActivity): ScenarioFormFragment {
        AppHost.idle()
        return current(home)
    }

    /** Taps Save and waits for the call on the stand-in and for the form to close; no form is left behind it. */
    private fun save(home: SystemHomeActivity, form: ScenarioFormFragment, call: String) {
        val save = form.requireView().findViewById<View>(R.id.scenario_form_fragment_btn_save)
        assertTrue("save enabled", save.isEnabled)
        save.performClick()
        await("$call reached the stand-in: ${BackendStub.calls}") { called(call) }
        await("form closed") { !form.isAdded }
        AppHost.idle()
        assertEquals("no form left on screen", emptyList<Fragment>(), home.supportFragmentManager.fragments.filterIsInstance<ScenarioFormFragment>())
    }

    /** Back (the toolbar arrow) from the template selector: the list. */
    private fun backToList(home: SystemHomeActivity): ScenarioListFragment {
        current<ScenarioTemplateSelectorFragment>(home)
        home.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        return current(home)
    }

    /**
     * A scenario created from the "Je rentre" template (the fire template hidden, its only slot taken), then a
     * blank one given an automatism action, a delay (the picker's minimum) and an alarm action, the alarm
     * dragged above the delay, saved; then edited (renamed, delay removed) and deleted. After each save no form
     * is left on screen.
     */
    @Test
    fun createEditAndDelete() {
        val home = Journeys.connect()
        var list = openScenarios(home)
        await("list loaded") { manualNames(list).isNotEmpty() }

        // from a template
        click(list, R.id.scenario_list_fragment_add_button)
        val selector = current<ScenarioTemplateSelectorFragment>(home)
        val templates = { names(selector, R.id.scenario_template_selector_fragment_templates, R.id.scenario_template_item_label) }
        await("templates loaded") { templates().isNotEmpty() }
        assertEquals(listOf("Je pars", "Je rentre", "Bonne nuit", "Lumière si intrusion"), templates())
        row(selector, R.id.scenario_template_selector_fragment_templates, R.id.scenario_template_item_label, "Je rentre")
            .findViewById<View>(R.id.scenario_template_item_label).performClick()
        var form = awaitForm(home)
        assertEquals(listOf("Alarm · Off", "Lumière salon · On", "Volet chambre · Step up"), formActions(form))
        assertFalse("no Delete for a new scenario", "Delete" in AppHost.texts(home))
        save(home, form, "POST v5/systems/1/scenarios -> 200")
        list = backToList(home)
        assertEquals(listOf("1 ALARM FULL_STOP", "2 AUTOMATISM ON light-1", "3 AUTOMATISM UP shutter-1"), storedActions("Je rentre"))
        await("'Je rentre' listed") { "Je rentre" in manualNames(list) }

        // from blank, with actions
        click(list, R.id.scenario_list_fragment_add_button)
        click(current<ScenarioTemplateSelectorFragment>(home), R.id.scenario_template_selector_fragment_create_empty_scenario)
        form = awaitForm(home)
        form.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.scenario_form_fragment_name)
            .editText!!.setText("Soirée")
        click(form, R.id.scenario_form_fragment_add_action)
        addAction(home, "Automations", "On", group = "Lumière salon")
        form = awaitForm(home)
        assertEquals("Soirée", form.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.scenario_form_fragment_name).editText!!.text.toString())
        click(form, R.id.scenario_form_fragment_add_action)
        addAction(home, "Delay", "Wait")
        val picker = current<ScenarioAddActionFragment>(home).childFragmentManager.fragments.filterIsInstance<DelayPicker>().single()
        picker.requireView().findViewById<View>(R.id.delay_picker_dialog_ok_button).performClick()
        form = awaitForm(home)
        click(form, R.id.scenario_form_fragment_add_action)
        addAction(home, "Alarm", "On")
        form = awaitForm(home)
        assertEquals(listOf("Lumière salon · On", "Delay · 00:05", "Alarm · On"), formActions(form))
        drag(form, 2, 1)
        assertEquals(listOf("Lumière salon · On", "Alarm · On", "Delay · 00:05"), formActions(form))
        save(home, form, "POST v5/systems/1/scenarios -> 200")
        list = backToList(home)
        assertEquals(listOf("1 AUTOMATISM ON light-1", "2 ALARM FULL_START", "3 DELAY DELAY =5"), storedActions("Soirée"))
        await("'Soirée' listed") { "Soirée" in manualNames(list) }

        // edit: rename, remove the delay
        manualRow(list, "Soirée").findViewById<View>(R.id.item_scenario_manual_edit_button).performClick()
        form = awaitForm(home)
        assertEquals(listOf("Lumière salon · On", "Alarm · On", "Delay · 00:05"), formActions(form))
        form.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.scenario_form_fragment_name)
            .editText!!.setText("Soirée calme")
        children(form.requireView().findViewById(R.id.scenario_form_fragment_actions_recycler_view))[2]
            .findViewById<View>(R.id.item_scenario_action_delete_button).performClick()
        AppHost.idle()
        assertEquals(listOf("Lumière salon · On", "Alarm · On"), formActions(form))
        val id = stored("Soirée")!!.id
        save(home, form, "PUT v5/systems/1/scenarios/$id -> 200")
        list = current(home)
        assertEquals(listOf("1 AUTOMATISM ON light-1", "2 ALARM FULL_START"), storedActions("Soirée calme"))
        await("'Soirée calme' listed") { "Soirée calme" in manualNames(list) }

        // delete
        manualRow(list, "Soirée calme").findViewById<View>(R.id.item_scenario_manual_edit_button).performClick()
        form = awaitForm(home)
        click(form, R.id.scenario_form_fragment_btn_delete)
        confirmDialog(form)
        await("deleted on the stand-in") { called("DELETE v5/systems/1/scenarios/$id -> 200") }
        await("back on the list") { home.supportFragmentManager.findFragmentById(R.id.system_home_activity_frame_layout) is ScenarioListFragment }
        list = current(home)
        await("'Soirée calme' no longer listed") { "Soirée calme" !in manualNames(list) }
        assertEquals(null, stored("Soirée calme"))
    }
}
