package com.britero.protectiondirecte

import android.app.Activity
import com.britero.protectiondirecte.prefs.SharedPrefs
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeFragment
import com.britero.protectiondirecte.ui.splashscreen.SplashScreenActivity
import com.britero.protectiondirecte.ui.systemconnection.SystemConnectionActivity
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The ways into the app that many job tests share, each through the real screens from the start. */
object Journeys {
    /** A fresh install: the splash, then the first-launch screen. */
    fun firstLaunch(): Activity {
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).edit().clear().commit()
        return AppHost.follow(AppHost.launch(SplashScreenActivity::class.java))
    }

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

    /** The row of the system list showing the given system name (after the list has loaded). */
    fun systemRow(list: SystemListActivity, systemName: String): android.view.View {
        AppHost.idle()
        val recycler = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.system_list_activity_recycler_view)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { row -> row.findViewById<android.widget.TextView>(R.id.system_item_name)?.text == systemName }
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
    fun pinScreen(list: SystemListActivity, systemName: String = "Maison"): SystemConnectionActivity {
        systemRow(list, systemName).performClick()
        val screen = AppHost.follow(list, 3)
        assertTrue("PIN screen, got ${screen.javaClass.name}: ${AppHost.texts(screen)}", screen is SystemConnectionActivity)
        AppHost.idle()
        return screen as SystemConnectionActivity
    }

    /** The PinCodeFragment shown by a connection screen. */
    fun pinFragment(screen: androidx.fragment.app.FragmentActivity): PinCodeFragment =
        screen.supportFragmentManager.fragments.filterIsInstance<PinCodeFragment>().single()

    /** Signed in, then connected to the given system with the PIN typed on the real PIN screen: the system home. */
    fun connect(systemName: String = "Maison", pin: String = "1234", remember: Boolean = false): SystemHomeActivity {
        val screen = pinScreen(signIn(), systemName)
        enterPin(pinFragment(screen), pin, remember)
        val home = AppHost.follow(screen, 3)
        assertTrue("connected to ${home.javaClass.name}: ${AppHost.texts(home)}", home is SystemHomeActivity)
        return home as SystemHomeActivity
    }
}
