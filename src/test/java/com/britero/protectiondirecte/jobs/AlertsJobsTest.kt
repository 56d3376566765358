/*
 * Drives whole user journeys through the real screens on Robolectric, with BackendStub answering
 * the app's requests. Journeys signs in and connects, and the Screens helpers open menu entries
 * and find fragments and dialogs. until is used both to wait for a condition and to obtain the
 * value a block eventually yields. Each test then checks what the screens show and what
 * BackendStub recorded: its calls list and the state of its system 1. Repositories are taken from
 * the Koin scope held by ScopeProvider, so they are the same objects the app uses. Steps within a
 * test must run in order, because each one builds on the backend and preference state left by the
 * previous one.
 */
package com.britero.protectiondirecte.jobs

import android.Manifest
import android.app.KeyguardManager
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.fcm.ENovaFirebaseMessagingService
import com.britero.protectiondirecte.jobs.Screens.clickOk
import com.britero.protectiondirecte.jobs.Screens.dialogs
import com.britero.protectiondirecte.jobs.Screens.find
import com.britero.protectiondirecte.jobs.Screens.nav
import com.britero.protectiondirecte.jobs.Screens.openFromMoreMenu
import com.britero.protectiondirecte.jobs.Screens.screen
import com.britero.protectiondirecte.jobs.Screens.texts
import com.britero.protectiondirecte.jobs.Screens.until
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.repository.ChannelNotificationRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.ui.NotificationActivity
import com.britero.protectiondirecte.ui.login.LoginActivity
import com.britero.protectiondirecte.ui.shared.InputDialogFragment
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertsDetailsPrimaryFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertsDetailsSecondaryFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertsFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.NotificationCustomizationFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.contact.ContactDialogFragment
import com.britero.protectiondirecte.ui.systemhome.userPreferences.UserPreferencesFragment
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.ManageInstallerFragment
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.BackendStub

/** Preferences, installer, alerts and contacts, notification channels, push (system 1 "Maison"). */
@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class AlertsJobsTest {

    /**
     * A getter, not a stored value, so it always returns the application Robolectric built for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access through Koin, and so shares the scope the running app uses.
     */
    private val scope get() = KoinJavaComponent.get<ScopeProvider>(ScopeProvider::class.java).scope

    /** A data message as FCM hands it to the app's messaging service. */
    private fun deliver(service: ENovaFirebaseMessagingService, vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

    /** A pushed data message posts a notification on its type's channel; an ALARM one opens the full-screen alarm screen. */
    @Test
    fun pushMessagePostsNotificationOnItsChannel() {
        // create() runs the service's onCreate, giving an instance whose callbacks the test can
        // call directly, as FCM would.
        val service = Robolectric.buildService(ENovaFirebaseMessagingService::class.java).create().get()
        val channels = scope.get<ChannelNotificationRepository>(ChannelNotificationRepository::class)
        // The shadow keeps every posted notification by id, so each delivery below can be read
        // back.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // onNewToken stores the token, read back through NotificationRepository; getTokenFcm
        // suspends, hence runBlocking.
        service.onNewToken("fcm-token-42")
        assertEquals("fcm-token-42", runBlocking { scope.get<NotificationRepository>(NotificationRepository::class).getTokenFcm() })

        // notId "7" becomes the notification id, which is why the lookup below uses 7.
        deliver(service, "title" to "Maison", "message" to "Système en marche", "type" to "STATE", "notId" to "7")
        val state = notifications.getNotification(7)
        // The STATE type selects the channel whose id the repository gives for ChannelType.STATE.
        assertEquals(channels.getChannelIdByType(ChannelType.STATE), state.channelId)
        // The channel exists on the manager, so posting did not target an unregistered channel.
        assertTrue(app.getSystemService(NotificationManager::class.java).getNotificationChannel(state.channelId) != null)
        // Only alarm notifications carry a full-screen intent.
        assertNull(state.fullScreenIntent)
        // Posting also broadcasts NOTIFICATION_BROADCAST_INTENT_FILTER, so open screens can react.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "NOTIFICATION_BROADCAST_INTENT_FILTER" })

        deliver(service, "title" to "Maison", "message" to "Intrusion", "type" to "UNKNOWN", "notId" to "8")
        // An unrecognised type falls back to the OTHER channel.
        assertEquals(channels.getChannelIdByType(ChannelType.OTHER), notifications.getNotification(8).channelId)
        deliver(service, "title" to "Maison", "message" to "sans id", "type" to "STATE")
        // Ids 7 and 8 are posted, and the count stays at two after the message without notId.
        assertEquals(2, notifications.size())

        deliver(service, "title" to "Maison", "message" to "Intrusion détectée", "type" to "ALARM", "notId" to "9")
        val alarm = notifications.getNotification(9)
        assertEquals(channels.getChannelIdByType(ChannelType.ALARM), alarm.channelId)
        // The intent inside the full-screen PendingIntent, used to start the alarm screen
        // directly, as the system would.
        val fullScreen = shadowOf(alarm.fullScreenIntent).savedIntent
        // The phone is locked, as when a full-screen alarm shows (the screen asks to dismiss the keyguard).
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // Started with that intent, so the screen shows the title and message the push carried.
        val screen = AppHost.launch(NotificationActivity::class.java, fullScreen)
        val texts = AppHost.texts(screen)
        // The collected texts are passed as the failure message, so a mismatch shows what the
        // screen did show.
        assertTrue(texts.toString(), texts.containsAll(listOf("Maison", "Intrusion détectée", screen.getString(R.string.alerts_alarms_title))))
        screen.findViewById<android.view.View>(R.id.notification_activity_btn_start_app).performClick()
        // Starting the app from the alarm screen leads to the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // By then notification 9 has been removed from the manager.
        assertNull(notifications.getNotification(9))
    }

    /**
     * Remember-PIN and biometrics change what the next connection does; renaming shows the new name on the
     * home; disabling notifications reaches the stand-in.
     */
    @Test
    fun preferencesChangeTheNextConnection() {
        // The system list returned here is reused for every later connection in this test.
        val list = Journeys.signIn()
        var home = Journeys.connectFrom(list, "Maison", "1234")
        // A second device is registered so that disabling notifications must clear all of them,
        // not just this phone.
        BackendStub.system(1).pushDevices += "another-phone"

        openFromMoreMenu(home, R.id.more_menu_fragment_user_preferences)
        // Both toggles start off; only remember is switched on now, so its effect shows at the
        // next connection.
        val remember = toggle(home, R.id.user_preferences_fragment_remember_system_pin_toggle)
        val biometrics = toggle(home, R.id.user_preferences_fragment_biometric_auth_toggle)
        assertFalse(remember.isChecked)
        assertFalse(biometrics.isChecked)
        remember.performClick()

        // Rename: the stand-in and the home show the new name.
        screen<UserPreferencesFragment>(home).requireView().findViewById<View>(R.id.user_preferences_fragment_rename_system).performClick()
        // Lets the click's work run so the dialog is attached before it is looked up.
        AppHost.idle()
        // lastOrNull takes the most recently shown input dialog.
        val rename = until(home, "the rename dialog") { dialogs(home).filterIsInstance<InputDialogFragment>().lastOrNull() }
        rename.requireView().findViewById<EditText>(R.id.input_dialog_input_text).setText("Maison de Jeanne")
        rename.requireView().findViewById<View>(R.id.input_dialog_submit_button).performClick()
        // Waits on the backend's own state, not on the UI, to confirm the rename request arrived.
        until(home, "the renamed system") { BackendStub.system(1).name == "Maison de Jeanne" }

        // Disable notifications, after confirming.
        screen<UserPreferencesFragment>(home).requireView().findViewById<View>(R.id.user_preferences_fragment_disable_notifications).performClick()
        AppHost.idle()
        // clickOk picks the dialog by its message and confirms it.
        clickOk(home, home.getString(R.string.user_preferences_disable_notifications_dialog_message))
        // Only the DELETE of all notifications answered with 200 counts as done.
        until(home, "the notifications disabled") { BackendStub.calls.contains("DELETE v5/systems/1/notifications/all -> 200") }
        // The device added at the start is gone too, so the call removed every registration.
        assertTrue(BackendStub.system(1).pushDevices.isEmpty())

        // The home tab is selected so the system name is on screen.
        nav(home).selectedItemId = R.id.item_home
        until(home, "the new name on the home") { "Maison de Jeanne" in texts(home) }
        disconnect(home)

        // (The system list, loaded once, still shows the old name.) Remember on: the next PIN screen comes with the box ticked, and connecting keeps the PIN...
        var screen = Journeys.pinScreen(list)
        val box = Journeys.pinFragment(screen).requireView().findViewById<CompoundButton>(R.id.pin_code_fragment_remember_pin)
        // The box is ticked because remember was switched on in the preferences.
        assertTrue(box.isChecked)
        Journeys.enterPin(Journeys.pinFragment(screen), "1234", remember = true)
        // follow moves from the PIN screen to the activity it opens after connecting.
        home = AppHost.follow(screen, 5) as SystemHomeActivity
        disconnect(home)
        // ... so the one after connects with no PIN typed.
        BackendStub.calls.clear()
        Journeys.systemRow(list, "Maison").performClick()
        // Tapping the row must lead straight to the home. Otherwise the test fails with the
        // recorded calls; fail is a Java void method, so the cast to Nothing lets the elvis
        // expression keep the activity type.
        home = AppHost.follow(list, 5) as? SystemHomeActivity ?: fail("no direct connection: ${BackendStub.calls}") as Nothing
        // The connect call succeeded without a PIN having been typed.
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.contains("POST v5/systems/1/connect -> 200"))

        // Remember off, biometrics on: the next connection asks for the fingerprint instead.
        openFromMoreMenu(home, R.id.more_menu_fragment_user_preferences)
        // Remember is still on from before; apply checks that, then the click turns it off.
        toggle(home, R.id.user_preferences_fragment_remember_system_pin_toggle).apply { assertTrue(isChecked) }.performClick()
        toggle(home, R.id.user_preferences_fragment_biometric_auth_toggle).performClick()
        disconnect(home)
        screen = Journeys.pinScreen(list)
        // Matched by simple class name: the prompt's own fragment, added to the PIN screen's
        // fragment manager, shows the fingerprint request is open.
        until(screen, "the fingerprint prompt") { screen.supportFragmentManager.fragments.any { it.javaClass.simpleName == "BiometricFragment" } }
        // The box is no longer ticked, matching remember now being off.
        assertFalse(Journeys.pinFragment(screen).requireView().findViewById<CompoundButton>(R.id.pin_code_fragment_remember_pin).isChecked)
    }

    /** A restricted user's confirmed account deletion opens the link, filled with his system's installer. */
    @Test
    fun restrictedUserDeleteAccountOpensTheLink() {
        // Connected as the restricted user rather than the owner.
        val home = Journeys.connectAsMarc()
        openFromMoreMenu(home, R.id.more_menu_fragment_user_preferences)
        screen<UserPreferencesFragment>(home).requireView().findViewById<View>(R.id.user_preferences_fragment_delete_account).performClick()
        // The account is deleted only after this confirmation.
        clickOk(home, home.getString(R.string.alert_delete_account_confirmation_description))
        // nextStartedActivity removes the intent it returns, so each launch can be counted once.
        val link = until(home, "the delete-account link") { shadowOf(home).nextStartedActivity }
        assertEquals(android.content.Intent.ACTION_VIEW, link.action)
        // The link carries the installer's address, percent-encoded, in its query.
        assertTrue(link.dataString, "email=contact%40alarme-pro.example.com" in link.dataString!!)
        // Confirmed again, it opens the link once more, and only once.
        screen<UserPreferencesFragment>(home).requireView().findViewById<View>(R.id.user_preferences_fragment_delete_account).performClick()
        clickOk(home, home.getString(R.string.alert_delete_account_confirmation_description))
        // A second confirmation opens the link again.
        assertEquals(android.content.Intent.ACTION_VIEW, until(home, "the link again") { shadowOf(home).nextStartedActivity }.action)
        // Waits until the user list has loaded and its progress bar is hidden, so any late work
        // has had its chance to launch something.
        until(home, "the user list loaded") { !home.findViewById<View>(R.id.user_preferences_fragment_progress).isShown }
        // Nothing more was started, so each confirmation opened the link exactly once.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** The installer screen shows the stand-in's installer, changes its access and replaces it. */
    @Test
    fun installerShownAccessChangedAndReplaced() {
        val home = Journeys.connect()
        openFromMoreMenu(home, R.id.more_menu_fragment_user_preferences)
        screen<UserPreferencesFragment>(home).requireView().findViewById<View>(R.id.user_preferences_fragment_manage_installer).performClick()
        // Lets the navigation finish so the installer screen is attached.
        AppHost.idle()
        val installer = screen<ManageInstallerFragment>(home).requireView()
        // The all-access radio button, read again after the access changes.
        val all = installer.findViewById<CompoundButton>(R.id.manage_installer_fragment_permission_all)
        // Waits both for the installer's details and for the loaded access to tick all.
        until(home, "the installer") { texts(home).containsAll(listOf("Luc", "Moreau", "0472000000", "contact@alarme-pro.example.com")) && all.isChecked }

        installer.findViewById<View>(R.id.manage_installer_fragment_permission_none).performClick()
        // Choosing none is sent to the backend as FORBIDDEN.
        until(home, "the access changed") { BackendStub.system(1).installerAccess == "FORBIDDEN" }
        // The buttons are exclusive, so all is unticked.
        assertFalse(all.isChecked)

        installer.findViewById<View>(R.id.manage_installer_fragment_show_replace_installer).performClick()
        AppHost.idle()
        val replace = until(home, "the replace dialog") { dialogs(home).filterIsInstance<InputDialogFragment>().lastOrNull() }
        replace.requireView().findViewById<EditText>(R.id.input_dialog_input_text).setText("atelier@securite.example.com")
        replace.requireView().findViewById<View>(R.id.input_dialog_submit_button).performClick()
        // The new installer's address is shown and the previous installer's name is gone.
        until(home, "the new installer") { "atelier@securite.example.com" in texts(home) && "Luc" !in texts(home) }
        assertEquals("atelier@securite.example.com", BackendStub.system(1).installer!!.email)
        // The replaced installer's access shows as none.
        assertTrue(installer.findViewById<CompoundButton>(R.id.manage_installer_fragment_permission_none).isChecked)
    }

    /** The alerts screen registers this phone's push token and unregisters it. */
    @Test
    fun alertsRegisterAndUnregisterPush() {
        // Granted before connecting, so posting notifications is allowed while registration runs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Journeys.connect()
        // The token is stored after connecting but before the alerts screen opens, which is the
        // token registration sends.
        fcmToken("fcm-token-jeanne")
        openFromMoreMenu(home, R.id.more_menu_fragment_alerts)
        val switch = screen<AlertsFragment>(home).requireView().findViewById<CompoundButton>(R.id.alerts_fragment_notification_switch)
        // The switch is disabled while the registration state loads; this phone's token is not yet
        // registered, so it is off.
        until(home, "the registration state") { switch.isEnabled }
        assertFalse(switch.isChecked)

        switch.performClick()
        // Waits both for the token on the backend and for the switch to be enabled again, so the
        // next tap is not ignored mid-request.
        until(home, "the phone registered") { "fcm-token-jeanne" in BackendStub.system(1).pushDevices && switch.isEnabled }
        switch.performClick()
        until(home, "the phone unregistered") { "fcm-token-jeanne" !in BackendStub.system(1).pushDevices && switch.isEnabled }
        assertFalse(switch.isChecked)
        // All three requests were made and answered 200; containsAll does not check their order.
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.containsAll(listOf(
            "GET v5/systems/1/notifications/registered -> 200", "POST v5/systems/1/notifications -> 200", "DELETE v5/systems/1/notifications -> 200")))

        // Without a token the registration fails: the switch goes back off and can be tried again.
        fcmToken("")
        switch.performClick()
        // The failure is reported with the registration error message.
        until(home, "the failure") { home.getString(R.string.alerts_update_registration_state_error_message) in texts(home) }
        assertFalse(switch.isChecked)
        // Enabled again, so the user can retry.
        assertTrue(switch.isEnabled)
    }

    /**
     * The owner's alert details: alarms go to the remote monitoring service (the stand-in's system 1), the
     * anomaly detail switches a receiver and adds, edits and deletes a contact.
     */
    @Test
    fun primaryDetailSwitchesReceiversAndManagesContacts() {
        // In the alarms detail, alarms go to remote monitoring, so no contact can be added there.
        val home = alertDetail(R.id.alert_fragment_item_alarms)
        until(home, "the remote monitoring message") { "Alerts are handled by a remote monitoring service." in texts(home) }
        assertFalse(texts(home).toString(), "Add a contact" in texts(home))
        // Back to the alerts list, then into the anomalies detail.
        home.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
        screen<AlertsFragment>(home).requireView().findViewById<View>(R.id.alert_fragment_item_anomalies).performClick()
        AppHost.idle()

        // view becomes non-null once the detail fragment has created it.
        val detail = until(home, "the anomaly detail") { screen<AlertsDetailsPrimaryFragment>(home).view }
        val push = detail.findViewById<ViewGroup>(R.id.alerts_details_primary_fragment_notification_push_items_layout)
        val contacts = detail.findViewById<ViewGroup>(R.id.alerts_details_primary_notification_email_contact_items_layout)
        // The list holds both push receivers (members) and e-mail contacts.
        until(home, "the receivers") { texts(home).containsAll(listOf("Jeanne Martin (Me)", "Marc Petit", "Bernard Voisin", "bernard.voisin@example.com")) }

        // Marc's push for anomalies: off, switched on.
        val marc = item(push, "Marc Petit").findViewById<CompoundButton>(R.id.view_item_alert_notification_switch)
        // This member's anomaly push is off at the start.
        assertFalse(marc.isChecked)
        marc.performClick()
        // The backend's member 1002 now has anomaly push on.
        until(home, "Marc's anomaly push on") { BackendStub.system(1).member(1002)!!.push!!.notificationsPushAnomaly }
        // The row is looked up again because the list is rebuilt after the reload, which can
        // replace the earlier views.
        until(home, "the receivers reloaded") { item(push, "Marc Petit").findViewById<CompoundButton>(R.id.view_item_alert_notification_switch).isChecked }

        // Add a contact: told of anomalies by e-mail.
        detail.findViewById<View>(R.id.alerts_details_primary_fragment_new_contact_action).performClick()
        // Adds a contact from the anomaly detail.
        contactDialog(home, "Claire Dupont", "claire.dupont@example.com")
        until(home, "the new contact") { "Claire Dupont" in texts(home) }
        val claire = BackendStub.system(1).contacts.single { it.username == "Claire Dupont" }
        // Added from the anomaly detail, the contact gets e-mail for anomalies only: intrusion
        // false, anomaly true.
        assertEquals(listOf("claire.dupont@example.com", false, true), listOf(claire.email, claire.mail.notificationsMailIntrusion, claire.mail.notificationsMailAnomaly))

        // Edit Bernard.
        item(contacts, "Bernard Voisin").performClick()
        // A null e-mail keeps the address already in the dialog; only the name changes.
        contactDialog(home, "Bernard Voisin-Martin", null)
        until(home, "the edited contact") { "Bernard Voisin-Martin" in texts(home) }
        // The edit targets the existing contact, id 3001, rather than creating a new one.
        assertEquals("Bernard Voisin-Martin", BackendStub.system(1).contacts.single { it.id == 3001 }.username)

        // Delete Claire, after confirming.
        item(contacts, "Claire Dupont").findViewById<View>(R.id.view_item_alert_notification_delete_icon).performClick()
        AppHost.idle()
        // The confirmation message is formatted with the contact's name, and that is how clickOk
        // finds the dialog.
        clickOk(home, home.getString(R.string.alert_delete_contact_confirmation_description, "Claire Dupont"))
        until(home, "the contact gone") { "Claire Dupont" !in texts(home) && "Bernard Voisin-Martin" in texts(home) }
        // The contact is gone from the backend too, not just from the screen.
        assertTrue(BackendStub.system(1).contacts.none { it.username == "Claire Dupont" })
    }

    /** A restricted user's detail shows his own push and e-mail receivers for the alert type, and its channel. */
    @Test
    fun secondaryDetailShowsTheUsersOwnReceivers() {
        // Set on the backend before connecting, so the restricted user's detail loads it as on.
        BackendStub.system(1).member(1002)!!.push!!.notificationsPushAnomaly = true
        val home = Journeys.connectAsMarc()
        openFromMoreMenu(home, R.id.more_menu_fragment_alerts)
        // Waits for the alerts list to show before tapping, so the tap reaches a laid-out row.
        until(home, "the alerts") { screen<AlertsFragment>(home).requireView().findViewById<View>(R.id.alert_fragment_item_anomalies).isShown }
        AppHost.idle()
        screen<AlertsFragment>(home).requireView().findViewById<View>(R.id.alert_fragment_item_anomalies).performClick()
        val detail = until(home, "the secondary detail") { screen<AlertsDetailsSecondaryFragment>(home).view }
        val push = detail.findViewById<CompoundButton>(R.id.alerts_details_secondary_fragment_push_switch)
        // The push switch follows the flag set on the backend.
        until(home, "Marc's receivers") { push.isChecked }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("Anomalies", "Notification channel", "Push notification", "Email")))
        // The e-mail group is visible even though its switch is off.
        assertTrue(detail.findViewById<View>(R.id.alerts_details_secondary_fragment_email_group).isShown)
        assertFalse(detail.findViewById<CompoundButton>(R.id.alerts_details_secondary_fragment_email_switch).isChecked)
    }

    /** The notification customisation changes the anomaly channel's sound and vibration. */
    @Test
    fun notificationCustomisationChangesSoundAndVibration() {
        // The device plays any sound it is given (Robolectric's media player knows none by default).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val home = alertDetail(R.id.alert_fragment_item_anomalies)
        // The repository gives the channel id the app uses for each alert type.
        val channels = scope.get<ChannelNotificationRepository>(ChannelNotificationRepository::class)
        val manager = app.getSystemService(NotificationManager::class.java)
        // Re-read from the manager after each change instead of holding one channel object.
        fun anomalyChannel() = manager.getNotificationChannel(channels.getChannelIdByType(ChannelType.ANOMALY))
        // The detail first shows the current sound and vibration state.
        until(home, "the channel detail") { texts(home).containsAll(listOf("Warning beeps", "Active")) }

        // Opens the customisation screen for this channel.
        screen<AlertsDetailsPrimaryFragment>(home).requireView().findViewById<View>(R.id.channel_detail_fragment_update).performClick()
        AppHost.idle()
        val custom = screen<NotificationCustomizationFragment>(home).requireView()
        val sounds = custom.findViewById<RadioGroup>(R.id.notification_customization_fragment_sound_radio_group)
        // The sound choices are the radio group's children.
        assertEquals(15, sounds.childCount)
        val bark = (0 until sounds.childCount).map { sounds.getChildAt(it) as RadioButton }.single { it.text == "Bark" }
        bark.performClick()
        AppHost.idle()
        // The chosen sound is stored on the channel as an android.resource URI naming the raw
        // resource.
        assertEquals("android.resource://${app.packageName}/${R.raw.notification_sound_bark}", anomalyChannel().sound.toString())
        // Choosing a sound leaves vibration on.
        assertTrue(anomalyChannel().shouldVibrate())

        custom.findViewById<CompoundButton>(R.id.notification_customization_fragment_vibration_switch).performClick()
        AppHost.idle()
        // The vibration switch turns vibration off on the channel.
        assertFalse(anomalyChannel().shouldVibrate())
        // Turning vibration off keeps the chosen sound.
        assertEquals("android.resource://${app.packageName}/${R.raw.notification_sound_bark}", anomalyChannel().sound.toString())

        home.onBackPressedDispatcher.onBackPressed()
        // Back on the detail, the summary shows the new sound and vibration off.
        until(home, "the detail showing the new settings") { texts(home).containsAll(listOf("Bark", "Inactive")) }
    }

    // ---- helpers ----

    /** FCM hands the app its token, as on every install. */
    private fun fcmToken(token: String) = Robolectric.buildService(ENovaFirebaseMessagingService::class.java).create().get().onNewToken(token)

    /** The home's disconnect button, back on the system list. */
    private fun disconnect(home: SystemHomeActivity) {
        // The disconnect button is on the home tab, so that tab is selected first.
        nav(home).selectedItemId = R.id.item_home
        AppHost.idle()
        home.findViewById<View>(R.id.system_home_fragment_disconnect_btn).performClick()
        // Done once the home activity is finishing and control is back on the system list.
        until(home, "the home closed") { home.isFinishing }
    }

    /**
     * Each preference row holds an inner toggle with the same id, so the row is found first and
     * its toggle inside it.
     */
    private fun toggle(home: SystemHomeActivity, item: Int): CompoundButton =
        screen<UserPreferencesFragment>(home).requireView().findViewById<View>(item).findViewById(R.id.item_remember_pin_toggle)

    /** Connected, the alerts screen, then the owner's detail of the given alert type. */
    private fun alertDetail(item: Int): SystemHomeActivity {
        // Storing a token after connecting gives the alerts screen a token for this phone.
        val home = Journeys.connect()
        fcmToken("fcm-token-jeanne")
        openFromMoreMenu(home, R.id.more_menu_fragment_alerts)
        // Waits until the chosen alert row is shown before tapping it.
        until(home, "the alerts") { screen<AlertsFragment>(home).requireView().findViewById<View>(item).isShown }
        AppHost.idle()
        screen<AlertsFragment>(home).requireView().findViewById<View>(item).performClick()
        AppHost.idle()
        // Returns only once the owner's detail fragment is resumed, so callers can use its view at
        // once.
        until(home, "the alert detail") { screen<AlertsDetailsPrimaryFragment>(home).isResumed }
        return home
    }

    /** The receiver row titled [title] in the given list. */
    private fun item(layout: ViewGroup, title: String): View = (0 until layout.childCount).map { layout.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.view_item_alert_notification_title).text.toString() == title }
        ?: fail("no row $title") as Nothing

    /** Fills the open contact dialog (a null e-mail keeps the one shown) and taps OK. */
    private fun contactDialog(home: SystemHomeActivity, name: String, email: String?) {
        // The most recent contact dialog, waited for because it opens asynchronously.
        val dialog = until(home, "the contact dialog") { dialogs(home).filterIsInstance<ContactDialogFragment>().lastOrNull() }
        val view = dialog.requireView()
        (view.findViewById<ViewGroup>(R.id.dialog_contact_name_input).let { find(it) { v -> v is EditText } } as EditText).setText(name)
        // A null e-mail skips the field, so the text already there is kept.
        email?.let { (view.findViewById<ViewGroup>(R.id.dialog_contact_email_input).let { find(it) { v -> v is EditText } } as EditText).setText(it) }
        view.findViewById<View>(R.id.dialog_contact_ok_button).performClick()
        // Lets the OK click's work run before the caller checks the result.
        AppHost.idle()
    }
}
