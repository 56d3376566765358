package com.britero.protectiondirecte.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.ui.firmwareupdate.FirmwareUpdateActivity
import com.britero.protectiondirecte.ui.shared.InputDialogFragment
import com.britero.protectiondirecte.ui.shared.SwitchSystemDialogFragment
import com.britero.protectiondirecte.ui.systemconnection.SystemConnectionActivity
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.domain.FirmwareType
import com.britero.protectiondirecte.ui.systemhome.device.model.FirmwareModel
import com.britero.protectiondirecte.ui.systemhome.device.model.UpdateFirmwareModel
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub

/** In normal mode: system list, connection with the PIN, mode dialogs, GPRS wake-up, firmware update. */
@RunWith(AppTestRunner::class)
class ConnectionJobsTest {

    /** The list greets the user and shows her systems (owner first, by name), from the login and when fetched anew. */
    @Test
    fun systemListShowsTheSystems() {
        val list = Journeys.signIn()
        val systems = listOf("Atelier", "Chalet", "Maison", "Résidence secondaire")
        assertEquals(listOf("Hello Jeanne", "My systems") + systems + "Log out", AppHost.texts(list))

        // Opened without a list (as the task stack under the system home does), it fetches them.
        val fetched = AppHost.launch(SystemListActivity::class.java)
        Screens.until(fetched, "the fetched systems") { AppHost.texts(fetched).containsAll(systems) }
        assertEquals(2, BackendStub.calls.count { it == "GET v5/systems -> 200" })
        assertFalse(fetched.findViewById<View>(R.id.system_list_activity_gprs_message).isShown)
    }

    /** A wrong PIN is refused with the message for its code, and the PIN pad is cleared for another try. */
    @Test
    fun wrongPinIsRefusedWithTheCodesMessage() {
        val screen = Journeys.pinScreen(Journeys.signIn())
        Journeys.enterPin(Journeys.pinFragment(screen), "9999")
        Screens.clickOk(screen, "Wrong master code.")
        assertEquals("", screen.findViewById<EditText>(R.id.pin_code_fragment_pin_text).text.toString())

        // The installer's code is not for this app.
        Journeys.enterPin(Journeys.pinFragment(screen), "999999")
        Screens.clickOk(screen, "This code is not allowed.")
        assertFalse(screen.isFinishing)
        assertEquals(2, BackendStub.calls.count { it == "POST v5/systems/1/connect -> 400" })
    }

    /** A remembered PIN: the next connection from the list goes straight to the system home. */
    @Test
    fun rememberedPinSkipsThePinNextTime() {
        val home = Journeys.connect(remember = true)
        home.findViewById<View>(R.id.system_home_fragment_disconnect_btn).performClick()
        Screens.until(home, "the system home closed") { home.isFinishing }

        // Back on the system list under it (the device recreates it from the task stack).
        val list = AppHost.launch(SystemListActivity::class.java)
        Screens.until(list, "the fetched systems") { "Maison" in AppHost.texts(list) }
        val screens = mutableListOf<Activity>()
        Journeys.systemRow(list, "Maison").performClick()
        val next = AppHost.follow(list, 2) { screens += it }
        assertEquals(listOf(SystemHomeActivity::class.java), screens.map { it.javaClass })
        assertTrue(next is SystemHomeActivity)
        assertEquals(2, BackendStub.calls.count { it == "POST v5/systems/1/connect -> 200" })

        // The code changed on the central since: the remembered one is refused, and the PIN screen says why.
        BackendStub.system(1).member(1001)!!.code = "4321"
        val again = AppHost.launch(SystemListActivity::class.java)
        Screens.until(again, "the fetched systems") { "Maison" in AppHost.texts(again) }
        Journeys.systemRow(again, "Maison").performClick()
        val screen = AppHost.follow(again, 2) as SystemConnectionActivity
        Screens.clickOk(screen, "Wrong master code.")
    }

    /** A session already open by a restricted user: the owner is offered to disconnect it, then connects. */
    @Test
    fun openSessionIsForcedClosedThenConnects() {
        BackendStub.openSessionElsewhere(1)
        val screen = Journeys.pinScreen(Journeys.signIn())
        Journeys.enterPin(Journeys.pinFragment(screen), "1234", remember = true)
        Screens.clickOk(screen, "Another user is connected. Disconnect them?")

        assertEquals(SystemHomeActivity::class.java, AppHost.follow(screen, 2).javaClass)
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.containsAll(listOf(
            "POST v5/systems/1/connect -> 400", "POST v5/systems/1/disconnect -> 200", "POST v5/systems/1/connect -> 200")))
    }

    /** A system in test mode: the owner is offered the switch to use, which is made before the system home opens. */
    @Test
    fun testModeSystemIsSwitchedToUse() {
        val screen = Journeys.pinScreen(Journeys.signIn(), "Atelier")
        Journeys.enterPin(Journeys.pinFragment(screen), "1234", remember = true)
        val dialog = Screens.until(screen, "the switch dialog") {
            Screens.dialogs(screen).filterIsInstance<SwitchSystemDialogFragment>().singleOrNull()
        }
        assertTrue(Screens.texts(screen).toString(), "The system is in test mode." in Screens.texts(screen))
        dialog.requireView().findViewById<View>(R.id.dialog_switch_system_submit_button).performClick()

        assertEquals(SystemHomeActivity::class.java, AppHost.follow(screen, 2).javaClass)
        assertTrue(BackendStub.calls.toString(), "POST v5/systems/4/switchMode/UTILISATION -> 200" in BackendStub.calls)
        assertEquals("off", BackendStub.system(4).state)
    }

    /** An offline GPRS system: phone number, wake-up SMS, polling until the stand-in reports it online, then the connection. */
    @Test
    fun gprsSystemIsWokenBySmsThenConnects() {
        BackendStub.gprsPollsBeforeOnline = 1
        val list = Journeys.signIn()
        Journeys.systemRow(list, "Chalet").performClick()
        val input = Screens.until(list, "the phone number dialog") {
            Screens.dialogs(list).filterIsInstance<InputDialogFragment>().singleOrNull()
        }
        assertTrue(Screens.texts(list).toString(), "Mobile connection" in Screens.texts(list))
        input.requireView().findViewById<EditText>(R.id.input_dialog_input_text).setText("+33612345678")
        input.requireView().findViewById<View>(R.id.input_dialog_submit_button).performClick()
        AppHost.idle()

        val sms = shadowOf(list).nextStartedActivityForResult
        assertEquals(sms.intent, shadowOf(list).nextStartedActivity)
        assertEquals(Intent.ACTION_SENDTO, sms.intent.action)
        assertEquals("smsto:+33612345678", sms.intent.dataString)
        Screens.until(list, "the phone number saved") { BackendStub.system(3).gprsPhone == "+33612345678" }

        // Back from the messaging app: the list waits for the system, then connects to it.
        shadowOf(list).receiveResult(sms.intent, Activity.RESULT_OK, null)
        Screens.until(list, "the wake-up message") { list.findViewById<View>(R.id.system_list_activity_gprs_message).isShown }
        val next = Screens.until(list, "the connection screen", seconds = 45) { shadowOf(list).nextStartedActivity }
        val screen = AppHost.launch(SystemConnectionActivity::class.java, next)
        AppHost.idle()
        Journeys.enterPin(Journeys.pinFragment(screen), "1234", remember = true)
        assertEquals(SystemHomeActivity::class.java, AppHost.follow(screen, 2).javaClass)
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.containsAll(listOf(
            "PUT v5/systems/3/gprs-phone-number -> 200", "POST v5/systems/3/connect -> 200")))
    }

    /**
     * A firmware update of the control panel (as its detail sheet's update button asks the system home): the
     * master code, the run, the status polling, the success dialog.
     */
    @Test
    fun firmwareUpdateRunsToTheSuccessDialog() {
        val home = Journeys.connect()
        home.launchUpdate(FirmwareModel("Main firmware", "1.2.0", FirmwareType.CENTRAL,
            UpdateFirmwareModel("1.3.0", false, null, "central-1.3.0.bin", "Nouvelles fonctions")))
        val update = AppHost.follow(home, 1) as FirmwareUpdateActivity
        AppHost.idle()

        Journeys.enterPin(Journeys.pinFragment(update), "1234")
        // The stand-in answers "running" once: the app asks again 10 s later (real time, on the IO dispatcher).
        Screens.until(update, "the update done", seconds = 20) { "The update is done." in Screens.texts(update) }
        Screens.clickOk(update, "The update is done.")
        assertTrue(update.isFinishing)
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.containsAll(listOf(
            "POST v5/systems/1/updateFirmware -> 200", "GET v5/systems/1/updateFirmware -> 200")))
        assertEquals(2, BackendStub.calls.count { it == "GET v5/systems/1/updateFirmware -> 200" })
        assertEquals("1.3.0", BackendStub.system(1).central["principal"]?.currentVersion)
    }
}
