/*
 * Drives the user-management screens end to end on the test runner, from the system home's More
 * menu to the user list and a user's sections, and checks both the screens and what the backend
 * stub recorded or now stores. Each test opens the screens through users(), then screen<T>() waits
 * until the wanted fragment is on top with its view built, and the small Fragment extensions
 * click, type and read views there. Every step that sends a request is followed by waitFor, which
 * runs the main looper while real time passes so the stubbed HTTP answers can arrive. Results are
 * checked through BackendStub's call log and its stored members, persons and free service codes,
 * and some tests change that stored state between steps.
 */
package com.britero.protectiondirecte.jobs

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.ui.shared.AccessView
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemhome.user.SecondaryUserFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserAccessCodesFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserAccessRightsFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserEmailFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserListFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserPersonalDataFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserSectionListFragment
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.BackendStub
import stubs.server.SignInStub
import stubs.server.backend.BackendSeed
import stubs.server.backend.ServiceCode
import java.time.Duration

/** The user list, adding a restricted user, one user's sections (normal mode, system 1 "Maison"). */
@RunWith(AppTestRunner::class)
class UsersJobsTest {
    // ---- helpers ----

    /** Runs the main looper (and real time, for the HTTP calls) until the condition holds, at most 10 s. */
    private fun waitFor(what: String, seen: () -> Any? = { null }, condition: () -> Boolean) {
        // The deadline uses wall-clock time, not looper time, because the stubbed HTTP answers
        // come from other threads in real time.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The condition is tested before the deadline, so a condition that becomes true on the
            // last pass still succeeds; seen() adds a snapshot of the screen to the failure
            // message and prints null by default.
            if (System.currentTimeMillis() > end) error("timed out waiting for $what; ${seen()}")
            // Advances the main looper by 100 ms of scheduled time, then the short sleep lets the
            // other threads deliver their answers.
            AppHost.idle(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // One more idle runs whatever the change that satisfied the condition posted, so callers
        // see settled views.
        AppHost.idle()
    }

    private inline fun <reified T : Fragment> SystemHomeActivity.screen(): T {
        // Both tests are needed: a fragment can be on top before its view exists, and
        // requireView() in the helpers would then throw.
        waitFor(T::class.java.simpleName, { "${supportFragmentManager.fragments} ${AppHost.texts(this)}" }) { supportFragmentManager.fragments.lastOrNull() is T && supportFragmentManager.fragments.last().view != null }
        return supportFragmentManager.fragments.last() as T
    }

    private fun Fragment.click(id: Int) {
        // Idling after the click runs the work the listener posted, such as a fragment transaction
        // or a validation update.
        requireView().findViewById<View>(id).performClick()
        AppHost.idle()
    }

    private fun Fragment.type(id: Int, text: String) {
        // Fails with a NullPointerException if the layout has no edit text; setting the text is
        // what makes the form validate again, as the Save checks after typing show.
        requireView().findViewById<TextInputLayout>(id).editText!!.setText(text)
        AppHost.idle()
    }

    /** After Save: the answer has come back (the form is enabled again and Save off until the next change). */
    private fun Fragment.saved(save: Int, field: Int) = waitFor("the answer") { view(field).isEnabled && !view(save).isEnabled }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    /**
     * Throws a ClassCastException if the id belongs to a view that is not a TextView.
     */
    private fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    /** The open GenericDialogFragment the fragment (or one of its children) shows. */
    private fun Fragment.dialog(): GenericDialogFragment? {
        // Searches depth first in fragment order: a GenericDialogFragment counts only while its
        // dialog is showing, otherwise its own child fragments are searched, so the first showing
        // dialog at any depth is returned.
        fun find(fm: FragmentManager): GenericDialogFragment? = fm.fragments.firstNotNullOfOrNull { f ->
            (f as? GenericDialogFragment)?.takeIf { it.dialog?.isShowing == true } ?: find(f.childFragmentManager)
        }
        // The search starts at this fragment's own child manager, so a dialog added to the
        // activity's manager is not found here.
        return find(childFragmentManager)
    }

    private fun GenericDialogFragment.message() = requireView().findViewById<TextView>(R.id.generic_dialog_message).text.toString()

    private fun GenericDialogFragment.ok() {
        requireView().findViewById<View>(R.id.generic_dialog_ok_button).performClick()
        AppHost.idle()
    }

    /** Connected to "Maison" with the PIN, then More → Users: the owner's user list, or a restricted user's own sections. */
    private fun users(home: SystemHomeActivity = Journeys.connect()): SystemHomeActivity {
        // Lets the connection's pending work finish before the More item is looked up.
        AppHost.idle()
        home.findViewById<View>(R.id.item_more_menu).performClick()
        AppHost.idle()
        // This entry exists only once the More menu is on screen, hence the idle between the two
        // clicks.
        home.findViewById<View>(R.id.more_menu_fragment_manage_users).performClick()
        AppHost.idle()
        // The same activity is returned for chaining; without an argument, each call connects
        // again through Journeys.connect().
        return home
    }

    /** The user list once loaded: the names of its rows (restricted users, then free codes). */
    private fun UserListFragment.rows(): List<View> {
        val recycler = view(R.id.user_list_fragment_secondary_user_recycler_view) as RecyclerView
        // The adapter may still be null while the list loads, which counts as zero rows.
        waitFor("user rows") { (recycler.adapter?.itemCount ?: 0) > 0 }
        // There is no real layout pass here, so the recycler is measured and laid out by hand:
        // 1080 px wide and at most 1920 px high, so only rows that fit in that height become
        // children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, 1920)
        // Children come back in layout order, which is the order the names are compared in.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun UserListFragment.names() = rows().map { it.findViewById<TextView>(R.id.user_item_name).text.toString() }

    /**
     * The text must match exactly; on a miss, the error lists the names that were found.
     */
    private fun UserListFragment.row(name: String): View =
        rows().firstOrNull { it.findViewById<TextView>(R.id.user_item_name).text == name } ?: error("no row $name in ${names()}")

    /**
     * Returns null once Marc is no longer a member of system 1, which the delete step relies on.
     */
    private fun marc() = BackendStub.system(1).members.firstOrNull { it.personId == BackendSeed.MARC }

    /**
     * Call log entries read like "GET v5/systems/1/users -> 200", so only successful calls whose
     * text starts with the prefix count; a longer path with the same start also matches.
     */
    private fun calledAs(prefix: String) = BackendStub.calls.any { it.startsWith(prefix) && it.endsWith("-> 200") }

    // ---- the list ----

    @Test
    fun ownerSeesUsersAndFreeCodes() {
        val home = users()
        val list = home.screen<UserListFragment>()
        // The restricted users come first, then the free code, which shows as "Code 3"; the
        // primary user is not in this list but has a row of its own.
        assertEquals(listOf("Paul Durand", "Marc Petit", "Code 3"), list.names())
        assertEquals("Jeanne Martin", list.view(R.id.user_list_fragment_primary_user_item).findViewById<TextView>(R.id.user_item_name).text)
        assertEquals("Users", list.text(R.id.user_list_fragment_secondary_users_title))
        assertTrue(BackendStub.calls.toString(), calledAs("GET v5/systems/1/users"))
    }

    // ---- adding ----

    @Test
    fun ownerAddsRestrictedUser() {
        val home = users()
        // rows() waits until the list has loaded before the add button is tapped.
        home.screen<UserListFragment>().apply { rows(); click(R.id.user_list_fragment_layout_add_secondary_user) }
        val form = home.screen<SecondaryUserFragment>()
        // Waits for the three group rows, the same groups 1 to 3 that the stored rights map is
        // checked against at the end.
        waitFor("group rights") { (form.view(R.id.secondary_user_fragment_access_alarm_system_groups) as android.view.ViewGroup).childCount == 3 }
        form.type(R.id.secondary_user_fragment_firstname, "Luc")
        form.type(R.id.secondary_user_fragment_lastname, "Bernard")
        form.type(R.id.secondary_user_fragment_email, "luc.bernard@example.com")
        form.type(R.id.secondary_user_fragment_service_code, "24680")
        // A five-digit code is refused, and the error on the field is checked right after; the
        // six-digit code below is accepted.
        assertFalse("a 5-digit code keeps Save disabled", form.view(R.id.secondary_user_fragment_btn_save).isEnabled)
        assertEquals("Invalid code.", (form.view(R.id.secondary_user_fragment_service_code) as TextInputLayout).error)
        form.type(R.id.secondary_user_fragment_service_code, "246813")
        (form.view(R.id.secondary_user_fragment_access_images_videos) as AccessView).findViewById<View>(R.id.access_view_label).performClick()
        assertTrue("Save enabled", form.view(R.id.secondary_user_fragment_btn_save).isEnabled)
        form.click(R.id.secondary_user_fragment_btn_save)

        val list = home.screen<UserListFragment>()
        waitFor("the new row") { "Luc Bernard" in list.names() }
        assertTrue(calledAs("POST v5/systems/1/users/restricted"))
        // single() also checks that exactly one member has the new address.
        val added = BackendStub.system(1).members.single { BackendStub.person(it.personId).email == "luc.bernard@example.com" }
        assertEquals("246813", added.code)
        assertEquals(0, added.role)
        assertFalse(added.rights.videos)
        assertTrue(added.rights.scenarios)
        assertEquals(mapOf(1 to true, 2 to true, 3 to true), added.rights.groups)
    }

    @Test
    fun addingFromFreeCodeAndAtTheLimit() {
        val home = users()
        // A free code row opens the add form with that code filled in, which the wait below
        // checks.
        home.screen<UserListFragment>().row("Code 3").performClick()
        AppHost.idle()
        val form = home.screen<SecondaryUserFragment>()
        waitFor("the free code") { (form.view(R.id.secondary_user_fragment_service_code) as TextInputLayout).editText!!.text.toString() == "864200" }
        form.type(R.id.secondary_user_fragment_firstname, "Anne")
        form.type(R.id.secondary_user_fragment_lastname, "Roux")
        form.type(R.id.secondary_user_fragment_email, "anne.roux@example.com")
        form.click(R.id.secondary_user_fragment_btn_save)
        val list = home.screen<UserListFragment>()
        waitFor("the new row") { "Anne Roux" in list.names() }
        assertEquals(listOf("Paul Durand", "Marc Petit", "Anne Roux"), list.names())
        // Saving with the free code uses it up, so system 1 has no free codes left.
        assertTrue(BackendStub.system(1).serviceCodes.isEmpty())
        assertEquals("864200", BackendStub.system(1).members.single { BackendStub.person(it.personId).email == "anne.roux@example.com" }.code)

        // five places taken (3 users, 2 free codes): adding is refused on the phone
        BackendStub.system(1).serviceCodes += listOf(ServiceCode(4, "111333"), ServiceCode(5, "111444"))
        // Going back and opening Users again reloads the list, so the two added free codes appear:
        // 3 users + 2 codes = 5 rows.
        home.onBackPressedDispatcher.onBackPressed()
        users(home)
        val full = home.screen<UserListFragment>()
        waitFor("the free codes") { full.names().size == 5 }
        full.click(R.id.user_list_fragment_layout_add_secondary_user)
        // The refusal is shown as a dialog under the list fragment, and no form opens, as the next
        // check confirms.
        assertEquals("You cannot add more users.", full.dialog()?.message())
        assertTrue(home.supportFragmentManager.fragments.last() is UserListFragment)
    }

    // ---- one user's sections ----

    @Test
    fun ownerEditsRestrictedUserSections() {
        val home = users()
        home.screen<UserListFragment>().row("Marc Petit").performClick()
        AppHost.idle()
        val sections = home.screen<UserSectionListFragment>()
        // The delete entry is shown for a restricted user, so its visibility marks the sections as
        // ready.
        waitFor("the sections") { sections.view(R.id.user_section_list_fragment_delete_account).isShown }
        assertTrue(sections.view(R.id.user_section_list_fragment_access_rights).isShown)
        assertFalse("change password is the user's own", sections.view(R.id.user_section_list_fragment_change_password).isShown)

        // access codes: a service code has the restricted length (6), the master length (4) is refused
        sections.click(R.id.user_section_list_fragment_access_code)
        val codes = home.screen<UserAccessCodesFragment>()
        // Marc's stored code is 135790; the four-digit and the empty code below both keep Save
        // disabled.
        waitFor("Marc's code") { (codes.view(R.id.user_access_codes_fragment_system_code) as TextInputLayout).editText!!.text.toString() == "135790" }
        codes.type(R.id.user_access_codes_fragment_system_code, "1357")
        assertFalse(codes.view(R.id.user_access_codes_fragment_btn_save).isEnabled)
        codes.type(R.id.user_access_codes_fragment_system_code, "")
        assertFalse(codes.view(R.id.user_access_codes_fragment_btn_save).isEnabled)
        codes.type(R.id.user_access_codes_fragment_system_code, "135791")
        codes.click(R.id.user_access_codes_fragment_btn_save)
        // Waits until the field is enabled again and Save is off, which marks the backend's
        // answer.
        codes.saved(R.id.user_access_codes_fragment_btn_save, R.id.user_access_codes_fragment_system_code)
        assertEquals("135791", marc()?.code)
        // Back to the section list before the next section is opened.
        home.onBackPressedDispatcher.onBackPressed()

        // access rights: dropping the last alarm group drops the alarm right
        home.screen<UserSectionListFragment>().click(R.id.user_section_list_fragment_access_rights)
        val rights = home.screen<UserAccessRightsFragment>()
        val groupViews = rights.view(R.id.user_access_rights_fragment_access_alarm_system_groups) as android.view.ViewGroup
        waitFor("the groups") { groupViews.childCount == 3 }
        // Tapping the first two group labels leaves no group checked, which the all-false map
        // stored afterwards confirms, and the alarm right is unchecked along with them.
        listOf(0, 1).forEach { groupViews.getChildAt(it).findViewById<View>(R.id.access_view_label).performClick() }
        assertFalse((rights.view(R.id.user_access_rights_fragment_access_alarm_system) as AccessView).isChecked)
        // Also turns off the scenarios right; automatism is not touched and stays on in the stored
        // rights.
        rights.view(R.id.user_access_rights_fragment_access_scenarios).findViewById<View>(R.id.access_view_label).performClick()
        rights.click(R.id.user_access_rights_fragment_btn_save)
        rights.saved(R.id.user_access_rights_fragment_btn_save, R.id.user_access_rights_fragment_access_scenarios)
        // The rights go to a v6 endpoint, addressed by Marc's member id 1002.
        assertTrue(calledAs("PUT v6/systems/1/users/1002/rights"))
        marc()!!.rights.apply {
            assertFalse(alarms); assertFalse(scenarios); assertTrue(automatism)
            assertEquals(mapOf(1 to false, 2 to false, 3 to false), groups)
        }
        home.onBackPressedDispatcher.onBackPressed()

        // his e-mail is his own: shown, not editable
        home.screen<UserSectionListFragment>().click(R.id.user_section_list_fragment_mail)
        val mail = home.screen<UserEmailFragment>()
        // Another user's address is only shown: the field is disabled, an information text is
        // shown instead, and Save is hidden.
        assertEquals("marc.petit@example.com", (mail.view(R.id.user_email_fragment_email) as TextInputLayout).editText!!.text.toString())
        assertFalse(mail.view(R.id.user_email_fragment_email).isEnabled)
        assertTrue(mail.view(R.id.user_email_fragment_information_text).isShown)
        assertFalse(mail.view(R.id.user_email_fragment_btn_save).isShown)
        home.onBackPressedDispatcher.onBackPressed()

        // delete, confirmed
        val again = home.screen<UserSectionListFragment>()
        again.click(R.id.user_section_list_fragment_delete_account)
        // Fails here if the tap did not open a showing confirmation dialog under the section list.
        val confirm = again.dialog()!!
        assertEquals("Delete the user Marc Petit?", confirm.message())
        confirm.ok()
        val list = home.screen<UserListFragment>()
        // After OK the app goes back to the list, and the row disappears once the delete answer is
        // back.
        waitFor("Marc gone") { "Marc Petit" !in list.names() }
        assertNull(marc())
        assertTrue(calledAs("DELETE v5/systems/1/users/1002/restricted"))
    }

    @Test
    fun ownerEditsOwnSections() {
        val home = users()
        val list = home.screen<UserListFragment>()
        // Waits for the list to load before the primary user's row is tapped.
        list.rows()
        list.click(R.id.user_list_fragment_primary_user_item)
        val sections = home.screen<UserSectionListFragment>()
        // Change password is shown only among the user's own sections, while delete and access
        // rights are hidden for the owner.
        waitFor("the sections") { sections.view(R.id.user_section_list_fragment_change_password).isShown }
        assertFalse(sections.view(R.id.user_section_list_fragment_delete_account).isShown)
        assertFalse(sections.view(R.id.user_section_list_fragment_access_rights).isShown)

        sections.click(R.id.user_section_list_fragment_personal_data)
        val data = home.screen<UserPersonalDataFragment>()
        waitFor("the address") { data.view(R.id.personal_data_fragment_address_city).isShown }
        data.type(R.id.personal_data_fragment_address_city, "Villeurbanne")
        data.type(R.id.personal_data_fragment_address_zip_code, "69100")
        data.click(R.id.personal_data_fragment_btn_save)
        data.saved(R.id.personal_data_fragment_btn_save, R.id.personal_data_fragment_address_city)
        assertEquals("Villeurbanne", BackendStub.person(BackendSeed.JEANNE).city)
        assertEquals("69100", BackendStub.person(BackendSeed.JEANNE).zipCode)
        // Only city and zip code changed, and the first name sent with them stays the same.
        assertEquals("Jeanne", BackendStub.person(BackendSeed.JEANNE).firstName)
        home.onBackPressedDispatcher.onBackPressed()

        home.screen<UserSectionListFragment>().click(R.id.user_section_list_fragment_mail)
        val mail = home.screen<UserEmailFragment>()
        // an address another person has is refused with the backend's reason
        mail.type(R.id.user_email_fragment_email, "marc.petit@example.com")
        mail.click(R.id.user_email_fragment_btn_save)
        // The address belongs to another person, so the backend refuses it and its reason is shown
        // in a dialog.
        waitFor("the refusal") { mail.dialog() != null }
        assertEquals("This email is already used.", mail.dialog()!!.message())
        mail.dialog()!!.ok()
        mail.type(R.id.user_email_fragment_email, "jeanne.m@example.com")
        mail.click(R.id.user_email_fragment_btn_save)
        // The backend stores the new address first; the confirmation dialog is awaited after that.
        waitFor("the e-mail saved") { BackendStub.person(BackendSeed.JEANNE).email == "jeanne.m@example.com" }
        waitFor("the confirmation") { mail.dialog() != null }
        assertEquals("An email was sent to confirm the address.", mail.dialog()!!.message())
        mail.dialog()!!.ok()
        home.onBackPressedDispatcher.onBackPressed()

        // change password: the sign-in service's page, back to the app through its token receiver
        home.screen<UserSectionListFragment>().click(R.id.user_section_list_fragment_change_password)
        // The change-password step ends in the system list, which is reached through the sign-in
        // stub.
        val next = AppHost.follow(home, 3)
        // The last authorization request sent to the sign-in stub carries app_brand DAI.
        assertEquals("DAI", SignInStub.authorizationRequests.last()["app_brand"])
        assertTrue("signed in again: ${next.javaClass.name}", next is SystemListActivity)
    }

    // ---- a restricted user's own sections ----

    @Test
    fun restrictedUserOwnSectionsReadOnly() {
        // Signed in as Marc, the Users entry opens his own sections instead of the user list.
        val home = users(Journeys.connectAsMarc())
        val sections = home.screen<UserSectionListFragment>()
        // A restricted user sees his access rights and change password, but no delete entry.
        waitFor("Marc's sections") { sections.view(R.id.user_section_list_fragment_access_rights).isShown }
        assertTrue(sections.view(R.id.user_section_list_fragment_change_password).isShown)
        assertFalse(sections.view(R.id.user_section_list_fragment_delete_account).isShown)

        sections.click(R.id.user_section_list_fragment_access_code)
        val codes = home.screen<UserAccessCodesFragment>()
        waitFor("Marc's code") { (codes.view(R.id.user_access_codes_fragment_system_code) as TextInputLayout).editText!!.text.toString() == "135790" }
        // His code is shown but cannot be edited, and there is no Save.
        assertFalse(codes.view(R.id.user_access_codes_fragment_system_code).isEnabled)
        assertFalse(codes.view(R.id.user_access_codes_fragment_btn_save).isShown)
        home.onBackPressedDispatcher.onBackPressed()

        home.screen<UserSectionListFragment>().apply {
            // The section list is shown again after Back, so its views are waited for before the
            // click.
            waitFor("Marc's sections") { view(R.id.user_section_list_fragment_access_rights).isShown }
            click(R.id.user_section_list_fragment_access_rights)
        }
        val rights = home.screen<UserAccessRightsFragment>()
        assertTrue((rights.view(R.id.user_access_rights_fragment_access_alarm_system) as AccessView).isChecked)
        // The alarm right shows as checked, but its checkbox is disabled and Save is hidden.
        assertFalse(rights.view(R.id.user_access_rights_fragment_access_alarm_system).findViewById<View>(R.id.access_view_checkbox).isEnabled)
        assertFalse(rights.view(R.id.user_access_rights_fragment_btn_save).isShown)
        home.onBackPressedDispatcher.onBackPressed()

        // his names stay his to change
        home.screen<UserSectionListFragment>().apply {
            waitFor("Marc's sections") { view(R.id.user_section_list_fragment_access_rights).isShown }
            click(R.id.user_section_list_fragment_personal_data)
        }
        val data = home.screen<UserPersonalDataFragment>()
        // Waits until his stored first name has loaded into the form.
        waitFor("Marc's names") { (data.view(R.id.personal_data_fragment_firstname) as TextInputLayout).editText!!.text.toString() == "Marc" }
        assertTrue(data.view(R.id.personal_data_fragment_firstname).isEnabled)
        assertTrue(data.view(R.id.personal_data_fragment_btn_save).isShown)
        // He can edit his names, but the address fields are hidden.
        assertFalse(data.view(R.id.personal_data_fragment_address_city).isShown)
        data.type(R.id.personal_data_fragment_firstname, "Marco")
        data.click(R.id.personal_data_fragment_btn_save)
        // Waits for the answer, then checks that the stored first name changed.
        data.saved(R.id.personal_data_fragment_btn_save, R.id.personal_data_fragment_firstname)
        assertEquals("Marco", BackendStub.person(BackendSeed.MARC).firstName)
    }
}
