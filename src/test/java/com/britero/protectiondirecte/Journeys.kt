package com.britero.protectiondirecte

import android.app.Activity
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeFragment
import com.britero.protectiondirecte.ui.splashscreen.SplashScreenActivity
import com.britero.protectiondirecte.ui.systemconnection.SystemConnectionActivity
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import org.junit.Assert.assertTrue

/** The ways into the app that many job tests share, each through the real screens from the start. */
object Journeys {
    /** A fresh install: the splash, then the first-launch screen. */
    fun firstLaunch(): Activity = AppHost.follow(AppHost.launch(SplashScreenActivity::class.java))

    /** The login screen, as on every start after the first. */
    fun loginScreen(): Activity {
        firstLaunch()
        return AppHost.follow(AppHost.launch(SplashScreenActivity::class.java))
    }

    /** Signed in from the login screen through the sign-in stand-in: the system list (the stand-in's user has several systems). */
    fun signIn(): SystemListActivity {
        val login = loginScreen()
        login.findViewById<android.view.View>(R.id.login_activity_connect_btn).performClick()
        val list = AppHost.follow(login, 5)
        assertTrue("signed in to ${list.javaClass.name}", list is SystemListActivity)
        return list as SystemListActivity
    }

    /** The row of the system list showing the given system name, or the first row for null (after the list has loaded). */
    fun systemRow(list: SystemListActivity, systemName: String?): android.view.View {
        AppHost.idle()
        val recycler = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.system_list_activity_recycler_view)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { row -> systemName == null || row.findViewById<android.widget.TextView>(R.id.system_item_name)?.text == systemName }
            ?: error("no row '$systemName' in the system list: ${AppHost.texts(list)}")
    }

    /** Taps the PIN's digits on the PIN pad of the given fragment, the remember box as asked, then Connect. */
    fun enterPin(pinFragment: androidx.fragment.app.Fragment, pin: String, remember: Boolean = false) {
        val view = pinFragment.requireView()
        val digits = listOf(
            R.id.pin_code_fragment_pin_0, R.id.pin_code_fragment_pin_1, R.id.pin_code_fragment_pin_2, R.id.pin_code_fragment_pin_3,
            R.id.pin_code_fragment_pin_4, R.id.pin_code_fragment_pin_5, R.id.pin_code_fragment_pin_6, R.id.pin_code_fragment_pin_7,
            R.id.pin_code_fragment_pin_8, R.id.pin_code_fragment_pin_9,
        )
        view.findViewById<android.view.View>(R.id.pin_code_fragment_delete_pin).performClick()
        pin.forEach { view.findViewById<android.view.View>(digits[it - '0']).performClick() }
        view.findViewById<android.widget.CompoundButton>(R.id.pin_code_fragment_remember_pin).isChecked = remember
        view.findViewById<android.view.View>(R.id.pin_code_fragment_connect_btn).performClick()
    }

    /** The PIN screen of the given system, reached from the system list by tapping its row. */
    fun pinScreen(list: SystemListActivity, systemName: String? = "Maison"): SystemConnectionActivity {
        systemRow(list, systemName).performClick()
        val screen = AppHost.follow(list, 2)
        assertTrue("PIN screen, got ${screen.javaClass.name}: ${AppHost.texts(screen)}", screen is SystemConnectionActivity)
        AppHost.idle()
        return screen as SystemConnectionActivity
    }

    /** The PinCodeFragment shown by a connection screen. */
    fun pinFragment(screen: androidx.fragment.app.FragmentActivity): PinCodeFragment =
        screen.supportFragmentManager.fragments.filterIsInstance<PinCodeFragment>().single()

    /** Signed in, then connected to the given system with the PIN typed on the real PIN screen: the system home. */
    fun connect(systemName: String = "Maison", pin: String = "1234", remember: Boolean = false): SystemHomeActivity =
        connectFrom(signIn(), systemName, pin, remember)

    /** From a system list, the system (null: the first) connected with the PIN typed on the PIN screen: the system home. */
    fun connectFrom(list: SystemListActivity, systemName: String?, pin: String, remember: Boolean = false): SystemHomeActivity =
        typePin(pinScreen(list, systemName), pin, remember)

    /** Signed in as Marc (restricted on "Maison", his only system: the app goes straight to its PIN screen), connected with his code. */
    fun connectAsMarc(): SystemHomeActivity {
        stubs.server.SignInStub.account = stubs.server.SignInStub.Account("stub-user-2", "marc.petit@example.com", "Marc", "Petit")
        val login = loginScreen()
        login.findViewById<android.view.View>(R.id.login_activity_connect_btn).performClick()
        val pin = AppHost.follow(login, 5)
        assertTrue("PIN screen, got $pin", pin is SystemConnectionActivity)
        AppHost.idle()
        return typePin(pin as SystemConnectionActivity, "135790")
    }

    /** The PIN typed on the PIN screen: the system home. */
    private fun typePin(screen: SystemConnectionActivity, pin: String, remember: Boolean = false): SystemHomeActivity {
        enterPin(pinFragment(screen), pin, remember)
        var home = AppHost.follow(screen, 3)
        if (home === screen) {
            // Without "remember", a device that can authenticate offers the fingerprint: declined.
            dialog(screen)?.dialog?.findViewById<android.view.View>(R.id.generic_dialog_cancel_button)?.performClick()
            home = AppHost.follow(screen, 3)
        }
        assertTrue("connected to ${home.javaClass.name}: ${AppHost.texts(home)}", home is SystemHomeActivity)
        return home as SystemHomeActivity
    }

    /** The demo system's name (strings_demo.xml), as the demo system list shows it. */
    const val DEMO_SYSTEM = "Demo home"

    /** Demo mode from the login screen: info icon, the information dialog's demo button, the codes screen (shown to [onCodes]), start: the demo system list. */
    fun demo(onCodes: (Activity) -> Unit = {}): SystemListActivity {
        val login = loginScreen() as androidx.fragment.app.FragmentActivity
        login.findViewById<android.view.View>(R.id.login_activity_info_ic).performClick()
        AppHost.idle()
        val info = login.supportFragmentManager.fragments.filterIsInstance<com.britero.protectiondirecte.ui.login.InformationDialogFragment>().single()
        info.requireView().findViewById<android.view.View>(R.id.information_dialog_btn_demo_mode).performClick()
        val codes = AppHost.follow(login, 1)
        assertTrue("demo codes screen, got ${codes.javaClass.name}", codes is com.britero.protectiondirecte.ui.demo.DemoModeActivity)
        AppHost.idle()
        onCodes(codes)
        codes.findViewById<android.view.View>(R.id.demo_mode_activity_btn_start_demo_mode).performClick()
        AppHost.idle(java.time.Duration.ofSeconds(3)) // the screenshot shown before the switch
        val list = AppHost.follow(codes, 1)
        assertTrue("demo system list, got ${list.javaClass.name}: ${AppHost.texts(list)}", list is SystemListActivity)
        return list as SystemListActivity
    }

    /** In demo mode, connected to the demo system with the demo master code: the demo system home. */
    fun demoConnect(): SystemHomeActivity = connectFrom(demo(), DEMO_SYSTEM, "2468")

    /** The open GenericDialogFragment of the activity, if any (after AppHost.idle). */
    fun dialog(activity: androidx.fragment.app.FragmentActivity): com.britero.protectiondirecte.ui.shared.GenericDialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<com.britero.protectiondirecte.ui.shared.GenericDialogFragment>()
            .lastOrNull { it.dialog?.isShowing == true }
}
