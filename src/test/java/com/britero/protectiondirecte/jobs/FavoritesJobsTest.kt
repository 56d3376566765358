/*
 * Tests drive the home tab's favourites grid and the manage-favourites screen against BackendStub,
 * then check the stub's recorded calls and stored system data. Each test connects through Journeys
 * and reaches the grid through the home fragment's child fragment manager. It lays the grid out by
 * hand so its children exist, clicks tiles found by their shown name, and polls with until until
 * the screen or the stub reaches the expected state. Fragment and dialog lookups accept only
 * instances whose view has been created.
 */
package com.britero.protectiondirecte.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppHost.until
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemhome.SystemHomeFragment
import com.britero.protectiondirecte.ui.systemhome.favorite.FavoriteFragment
import com.britero.protectiondirecte.ui.systemhome.managefavorite.ManageFavoriteView
import com.britero.protectiondirecte.ui.systemhome.managefavorite.ManageFavoritesFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.AlertScenarioExecutionConfirmationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.BackendStub
import stubs.server.backend.Favorite
import stubs.server.backend.Kind

/** The favourites grid of the home tab and the manage-favourites screen (system 1 "Maison"). */
@RunWith(AppTestRunner::class)
class FavoritesJobsTest {

    @Test
    fun favoritesGridRunsEachKindOfFavorite() {
        // Stub changes are made before Journeys.connect so the app loads them. The light starts
        // OFF so the later ON check proves the command ran. The added scenario favourite takes
        // order 3, which makes four tiles where the other tests expect three.
        BackendStub.system(1).apply {
            device(Kind.SENSOR, 4)!!.anomalies.clear()
            automatisms.first { it.id == "light-1" }.state = "OFF"
            favorites += Favorite(4, "SCENARIO", "1", "", "", 3)      // "Je pars", a manual scenario
        }
        val home = Journeys.connect()
        val grid = grid(home)
        // The grid is laid out on every poll so childCount follows the adapter's current items.
        until(home, "four favourites") { layout(grid); grid.childCount == 4 }
        // The recorded calls are cleared here, so each later prefix check can only match a call
        // made by a tile click.
        BackendStub.calls.clear()

        tile(grid, "Partial 1 on").performClick()
        until(home, "partial 1 on") { state(home) == "Partial 1 on" }
        assertEquals("partial1", BackendStub.system(1).state)

        tile(grid, "Allumer le salon").performClick()
        // Stub calls read as "METHOD path -> status" and are matched by prefix, so only a 200
        // reply passes.
        until(home, "the light command") { BackendStub.calls.any { it.startsWith("POST v5/systems/1/automatisms/light-1/command -> 200") } }
        assertEquals("ON", BackendStub.system(1).automatisms.first { it.id == "light-1" }.state)

        tile(grid, "Je pars").performClick()
        until(home, "the scenario launched") { BackendStub.calls.any { it.startsWith("POST v5/systems/1/scenarios/1/launch -> 200") } }

        // The alert favourite opens a confirmation dialog instead of launching straight away.
        tile(grid, "Alerte").performClick()
        val confirmation = confirmation(home)
        assertFalse("not launched before confirmation", BackendStub.calls.any { "scenarios/3/launch" in it })
        confirmation.requireView().findViewById<View>(R.id.alert_scenario_execution_confirmation_dialog_ok_button).performClick()
        until(home, "the alert scenario launched") { BackendStub.calls.any { it.startsWith("POST v5/systems/1/scenarios/3/launch -> 200") } }
    }

    @Test
    fun alertScenarioFavoriteCancelledIsNotRun() {
        val home = Journeys.connect()
        val grid = grid(home)
        until(home, "three favourites") { layout(grid); grid.childCount == 3 }
        tile(grid, "Alerte").performClick()
        confirmation(home).requireView().findViewById<View>(R.id.alert_scenario_execution_confirmation_dialog_cancel_button).performClick()
        AppHost.idle(java.time.Duration.ofSeconds(6))   // past the five-second countdown
        // The sleep adds wall-clock time on top of the idled clock before the recorded calls are
        // read.
        Thread.sleep(500)
        // The call list is the failure message, so a failed run shows what was actually sent.
        assertFalse(BackendStub.calls.toString(), BackendStub.calls.any { "scenarios/3/launch" in it })
    }

    @Test
    fun manageFavoritesAddsRenamesAndRemoves() {
        val home = Journeys.connect()
        val grid = grid(home)
        until(home, "three favourites") { layout(grid); grid.childCount == 3 }
        favoriteFragment(home).requireView().findViewById<View>(R.id.favorite_fragment_btn_manage).performClick()
        var screen: ManageFavoritesFragment? = null
        until(home, "the manage-favourites screen") {
            screen = home.supportFragmentManager.fragments.filterIsInstance<ManageFavoritesFragment>().firstOrNull { it.view != null }
            // The screen counts as ready only once "my favourites" shows four rows (three filled
            // slots and one empty one) and the alarm section shows its three rows.
            screen != null && mine(screen!!).size == 4 && rows(screen!!.requireView().findViewById(R.id.manage_favorites_fragment_alarms)).size == 3
        }
        val view = screen!!.requireView()
        assertTrue(AppHost.texts(home).toString(), "Favorite 4 (empty)" in AppHost.texts(home))

        // Add: the partial 2 star of the alarm section fills the free slot.
        rows(view.findViewById(R.id.manage_favorites_fragment_alarms))
            .single { it.findViewById<TextView>(R.id.manage_favorite_view_label).text.toString() == "Partial mode 2" }
            .findViewById<View>(R.id.manage_favorite_view_ic_star_add).performClick()
        until(home, "the added favourite") { mine(screen!!).any { title(it) == "Partial 2 on" } }
        // Order 3 is the fourth slot, the one shown as "Favorite 4 (empty)" before the add.
        assertTrue(BackendStub.system(1).favorites.any { it.type == "SYSTEM_STATE" && it.command == "partial2" && it.order == 3 })

        // Rename: a new title for the light favourite, then save.
        val light = mine(screen!!).single { title(it) == "Allumer le salon" }
        light.findViewById<EditText>(R.id.manage_favorite_view_textfield).setText("Salon")
        light.findViewById<View>(R.id.manage_favorite_view_save).performClick()
        // In the stub, id 2 is the light favourite; the check waits for the saved title to reach
        // the stub, not just the field.
        until(home, "the renamed favourite") { BackendStub.system(1).favorites.single { it.id == 2L }.favoriteTitle == "Salon" }
        until(home, "the new title on screen") { mine(screen!!).any { title(it) == "Salon" } }

        // Remove: the bin of the alert scenario favourite.
        mine(screen!!).single { title(it) == "Alerte" }.findViewById<View>(R.id.manage_favorite_view_remove).performClick()
        // In the stub, id 3 is the alert scenario favourite; removing it frees the slot shown as
        // "Favorite 3 (empty)".
        until(home, "the removed favourite") { BackendStub.system(1).favorites.none { it.id == 3L } }
        until(home, "its slot empty") { "Favorite 3 (empty)" in AppHost.texts(home) }
    }

    @Test
    fun demoFavoritesGridRunsAStateFavorite() {
        val home = Journeys.demoConnect()
        val grid = grid(home)
        // In demo mode the grid also waits for the "Off" state, so the click starts from a known
        // state.
        until(home, "the demo favourites") { layout(grid); grid.childCount == 3 && state(home) == "Off" }
        tile(grid, "Partial 1 on").performClick()
        until(home, "partial 1 on") { state(home) == "Partial 1 on" }
    }

    // ---- helpers ----

    private fun favoriteFragment(home: SystemHomeActivity): FavoriteFragment {
        // The lookup is repeated inside until because the home fragment or its favourites child
        // may not exist yet, or may lack a view.
        var found: FavoriteFragment? = null
        until(home, "the favourites panel") {
            val homeFragment = home.supportFragmentManager.findFragmentByTag("SYSTEM_HOME_FRAGMENT_TAG") as? SystemHomeFragment
            found = homeFragment?.childFragmentManager?.findFragmentByTag("FAVORITE_FRAGMENT_TAG")?.takeIf { it.view != null } as? FavoriteFragment
            found != null
        }
        return found!!
    }

    private fun grid(home: SystemHomeActivity): RecyclerView =
        favoriteFragment(home).requireView().findViewById(R.id.favorite_fragment_list)

    /**
     * Only children currently attached to the grid are searched, after a fresh layout. A tile
     * outside the laid-out height is reported as missing through error.
     */
    private fun tile(grid: RecyclerView, name: String): View {
        layout(grid)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.favorite_item_name).text.toString() == name }
            ?: error("no favourite '$name' in the grid")
    }

    private fun state(home: SystemHomeActivity): String = home.findViewById<TextView>(R.id.alarm_fragment_system_state).text.toString()

    /**
     * The dialog lives in the favourites fragment's child manager, so it is looked up again on
     * each poll, since that fragment may be replaced.
     */
    private fun confirmation(home: SystemHomeActivity): AlertScenarioExecutionConfirmationDialog {
        var dialog: AlertScenarioExecutionConfirmationDialog? = null
        until(home, "the alert confirmation") {
            dialog = favoriteFragment(home).childFragmentManager.fragments
                .filterIsInstance<AlertScenarioExecutionConfirmationDialog>().firstOrNull { it.view != null }
            dialog != null
        }
        return dialog!!
    }

    /**
     * Only ManageFavoriteView rows are returned; any other child of the container is dropped.
     */
    private fun rows(container: ViewGroup): List<ManageFavoriteView> =
        (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<ManageFavoriteView>()

    /**
     * This returns the rows of the "my favourites" section, including empty slots, whose title is
     * null.
     */
    private fun mine(screen: ManageFavoritesFragment) = rows(screen.requireView().findViewById(R.id.manage_favorites_fragment_mine))

    /** The title a "my favourites" row shows in its field (empty slots show a label instead). */
    private fun title(row: ManageFavoriteView): String? =
        row.findViewById<EditText>(R.id.manage_favorite_view_textfield).takeIf { it.isShown }?.text?.toString()

    private fun layout(recycler: RecyclerView) {
        // The width is fixed at 1080 and the height is capped at 1920, so only tiles that fit in
        // that height become children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        // A zero measured height is raised to 1, so the grid always gets a non-empty layout.
        recycler.layout(0, 0, 1080, recycler.measuredHeight.coerceAtLeast(1))
    }

}
