package com.britero.protectiondirecte.jobs

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.BuildConfig
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.ui.demo.DemoModeActivity
import com.britero.protectiondirecte.ui.login.AuthStateManager
import com.britero.protectiondirecte.ui.login.FirstLaunchActivity
import com.britero.protectiondirecte.ui.login.InformationDialogFragment
import com.britero.protectiondirecte.ui.login.LoginActivity
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import com.britero.protectiondirecte.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub
import stubs.server.SignInStub

/** First launch, log in, information dialog, log out, session lost. */
@RunWith(AppTestRunner::class)
class SignInJobsTest {

    /** The first-launch connect button signs in through the sign-in service and reaches the system list. */
    @Test
    fun firstLaunchConnectReachesTheSystemList() {
        val first = Journeys.firstLaunch()
        assertEquals(FirstLaunchActivity::class.java, first.javaClass)
        first.findViewById<View>(R.id.first_launch_activity_connect_button).performClick()
        val list = AppHost.follow(first, 3)

        assertEquals(SystemListActivity::class.java, list.javaClass)
        assertTrue(AuthStateManager.getInstance(list).currentAuthState.isAuthorized)
        assertTrue(BackendStub.calls.toString(), "POST authenticate/token -> 200" in BackendStub.calls)
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).containsAll(listOf("Hello Jeanne", "Maison", "Chalet")))
    }

    /** The change-password button opens the sign-in service's reset screen, and the flow ends signed in. */
    @Test
    fun firstLaunchChangePasswordOpensTheResetScreenThenSignsIn() {
        val first = Journeys.firstLaunch()
        first.findViewById<View>(R.id.first_launch_activity_change_password_button).performClick()
        val list = AppHost.follow(first, 3)

        assertEquals("forgotPassword", SignInStub.authorizationRequests.last()["show_screen"])
        assertEquals(SystemListActivity::class.java, list.javaClass)
    }

    /** The login screen shows the backend's upsell offer, and its connect button signs in to the system list. */
    @Test
    fun loginShowsTheUpsellThenSignsIn() {
        val login = Journeys.loginScreen()
        AppHost.idle()
        assertTrue(AppHost.texts(login).toString(), AppHost.texts(login).containsAll(listOf("Remote monitoring", "Have your home watched 24/7.")))
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.any { it.startsWith("GET v5/upsell/") })

        login.findViewById<View>(R.id.login_activity_connect_btn).performClick()
        assertEquals(SystemListActivity::class.java, AppHost.follow(login, 3).javaClass)
        assertTrue(BackendStub.calls.toString(), "POST authenticate/token -> 200" in BackendStub.calls)
    }

    /** The info icon opens the information dialog: version, privacy policy page, demo mode. */
    @Test
    fun informationDialogShowsVersionPolicyAndDemo() {
        val login = Journeys.loginScreen() as FragmentActivity
        login.findViewById<View>(R.id.login_activity_info_ic).performClick()
        AppHost.idle()
        val info = login.supportFragmentManager.fragments.filterIsInstance<InformationDialogFragment>().single()
        assertTrue(AppHost.texts(login).toString(), BuildConfig.VERSION_NAME in AppHost.texts(login))

        info.requireView().findViewById<View>(R.id.information_dialog_btn_policy).performClick()
        val page = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Constants.Hager.PRIVACY_POLICY_URL, page.dataString)

        info.requireView().findViewById<View>(R.id.information_dialog_btn_demo_mode).performClick()
        assertEquals(DemoModeActivity::class.java, AppHost.follow(login, 1).javaClass)
    }

    /** Log out from the system list ends the session at the sign-in service and the backend, back to the login screen. */
    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        val list = Journeys.signIn()
        list.findViewById<View>(R.id.system_list_activity_logout_button).performClick()
        val login = AppHost.follow(list, 3)

        assertEquals(LoginActivity::class.java, login.javaClass)
        assertTrue(BackendStub.calls.toString(), "POST authenticate/logout -> 200" in BackendStub.calls)
        assertNull(AuthStateManager.getInstance(login).currentAuthState.accessToken)
    }

    /** A 401 from the backend (the sign-in session ended elsewhere) shows the session-lost dialog, whose OK leads to login. */
    @Test
    fun lostSessionShowsTheDialogThenLogin() {
        val list = Journeys.signIn()
        SignInStub.revokeAll()
        Journeys.systemRow(list, "Maison").performClick()
        val message = list.getString(R.string.system_connection_error_message_not_connected)
        val dialog = Screens.until(list, "the session-lost dialog") {
            Screens.dialogs(list).lastOrNull { message in AppHost.texts(list) }
        }
        assertTrue(BackendStub.calls.toString(), "POST configuration/getConfiguration -> 401" in BackendStub.calls)

        // A tap on the message, which no view handles, validates once: one login screen.
        while (shadowOf(list).nextStartedActivity != null) Unit
        Screens.tap(dialog.requireView().findViewById(R.id.generic_dialog_message))
        assertEquals(LoginActivity::class.java.name, shadowOf(list).nextStartedActivity?.component?.className)
        assertNull(shadowOf(list).nextStartedActivity)

        dialog.requireView().findViewById<View>(R.id.generic_dialog_ok_button).performClick()
        AppHost.idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(list).nextStartedActivity?.component?.className)
    }
}
