package com.britero.protectiondirecte.jobs

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.AppHost
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.Journeys
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeFragment
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemhome.video.VideoPlayerActivity
import com.britero.protectiondirecte.ui.systemhome.video.connection.VideoConnectionFragment
import com.britero.protectiondirecte.ui.systemhome.video.details.VideoDetailsFragment
import com.britero.protectiondirecte.ui.systemhome.video.list.VideoDeviceListFragment
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStub
import stubs.server.StubServers
import stubs.server.backend.PLACEHOLDER_MP4
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(AppTestRunner::class)
class VideoJobsTest {

    /**
     * The video tab asks for the video code and refuses a wrong one; the right one (remembered) shows the
     * detectors, cameras and archive with their recordings and "new" badges; back in the system later, the
     * remembered code connects by itself.
     */
    @Test
    fun videoCodeThenDeviceListWithBadges() {
        val systems = Journeys.signIn()
        val home = Journeys.connectFrom(systems, "Maison", "1234")
        openVideoTab(home)
        assertTrue(AppHost.texts(home).toString(), "Enter the video code" in AppHost.texts(home))

        Journeys.enterPin(videoPin(home), "1111")
        waitFor("the refusal") { "Wrong video code." in AppHost.texts(home) }
        assertTrue(BackendStub.calls.contains("POST v5/systems/1/grantVideoAccess -> 200"))
        closeDialogs(home)

        val rows = unlockVideo(home, remember = true)
        assertEquals(
            listOf("Image detectors", "Détecteur entrée|2 recordings|new", "Détecteur extérieur|1 recording|new",
                "Cameras", "Caméra jardin|1 video|new", "Caméra garage",
                "Archives", "Archive|1 video|new"),
            rows.map { describe(it) })
        assertTrue("badge on the video tab", bottomNav(home).getBadge(R.id.item_video)?.isVisible == true)

        // leaving the system (the host pauses the screen, which closes the app's Koin scope), then back in it
        home.finish()
        val again = Journeys.connectFrom(systems, "Maison", "1234")
        again.findViewById<View>(R.id.item_video).performClick()
        waitFor("the device list without the code") { deviceList(again)?.let { rows(it).size } == 8 }
        assertFalse("Enter the video code" in AppHost.texts(again))
        // (one auto-connect, however often the list refreshes before the answer)
        assertEquals(BackendStub.calls.toString(), 3, BackendStub.calls.count { it == "POST v5/systems/1/grantVideoAccess -> 200" })
    }

    /**
     * A capture on a detector ends with a new recording; the detector's details list its recordings and,
     * after a second, count as seen (no badge back in the list); a recording plays in the player activity
     * (streamed from the backend), downloads into Movies/eNova and, as the primary user, deletes; the HIK camera's
     * live button opens the store, or its deep link once the capture app is installed; the SONY one says unsupported.
     */
    @Test
    fun captureDetailsPlayDownloadDeleteLive() {
        val home = Journeys.connect()
        openVideoTab(home)
        unlockVideo(home)

        // capture: the status is done at the first poll here (after a pending one the app waits 10 s of real time)
        BackendStub.pendingPolls = 0
        row(home, "Détecteur entrée").findViewById<View>(R.id.detector_item_capture_button).performClick()
        waitFor("the new recording") { describe(row(home, "Détecteur entrée")) == "Détecteur entrée|3 recordings|new" }
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.contains("POST v5/systems/1/videos/capture/carir/1A2B3C4 -> 202"))
        assertEquals(1, BackendStub.calls.count { it.startsWith("GET v5/systems/1/videos/capture/") })

        row(home, "Détecteur entrée").performClick()
        settle()
        val details = home.supportFragmentManager.findFragmentByTag("VIDEO_DETAILS_FRAGMENT_TAG") as VideoDetailsFragment
        assertTrue(AppHost.texts(home).toString(), "3 recordings" in AppHost.texts(home))
        val recordings = rows(details.requireView().findViewById(R.id.video_device_recording_recycler_view))
        assertEquals(3, recordings.size)

        // play: the newest recording, streamed from the backend through the app's client; Robolectric can't decode,
        // and the stand-in's MP4 has no track: ExoPlayer reads it and says the container is malformed
        recordings[0].performClick()
        val newest = BackendStub.system(1).recordings.filter { it.uid == "1A2B3C4" }.maxBy { it.timestamp }.id
        val url = "${StubServers.backendUrl}v5/systems/1/videos/DETECTOR/1A2B3C4/$newest/mpeg4"
        val started = shadowOf(home).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component?.className)
        val player = AppHost.launch(VideoPlayerActivity::class.java, started)
        val exo = player.findViewById<PlayerView>(R.id.video_player_activity_player_view).player!!
        assertEquals(url, exo.currentMediaItem?.localConfiguration?.uri.toString())
        waitFor("ExoPlayer's verdict", 10) { exo.playerError != null }
        assertEquals(exo.playerError.toString(), PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED, exo.playerError!!.errorCode)
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.contains("GET v5/systems/1/videos/DETECTOR/1A2B3C4/$newest/mpeg4 -> 200"))
        assertEquals("The video cannot be played.", ShadowToast.getTextOfLatestToast())
        player.finish()
        AppHost.idle()

        // download (the 2nd recording, rec-102) into the movies folder
        val media = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        menu(details, 1, R.id.item_recording_download_button)
        waitFor("the download") { dialogTexts(details).isNotEmpty() }
        assertEquals(listOf("Saved in the eNova folder."), dialogTexts(details))
        val saved = media.files().single()
        assertEquals("Movies/eNova", saved.parentFile!!.relativeTo(media.root).path)
        assertTrue(saved.name, saved.name.endsWith("_Détecteur entrée_DETECTOR_ONDEMAND.mp4"))
        assertEquals(PLACEHOLDER_MP4.toList(), saved.readBytes().toList())

        // delete it (Jeanne is the primary user), after the confirmation
        menu(details, 1, R.id.item_recording_delete_button)
        AppHost.idle()
        assertTrue(AppHost.texts(home).toString(), "Delete this recording?" in AppHost.texts(home))
        home.supportFragmentManager.fragments.filterIsInstance<GenericDialogFragment>().last()
            .requireDialog().findViewById<View>(R.id.generic_dialog_ok_button).performClick()
        waitFor("the deletion") { rows(details.requireView().findViewById(R.id.video_device_recording_recycler_view)).size == 2 }
        assertTrue(BackendStub.calls.toString(), BackendStub.calls.contains("DELETE v5/systems/1/videos/DETECTOR/1A2B3C4/rec-102 -> 200"))
        assertTrue(AppHost.texts(home).toString(), "2 recordings" in AppHost.texts(home))

        // back in the list, the detector seen has no badge any more
        home.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals("Détecteur entrée|2 recordings", describe(row(home, "Détecteur entrée")))

        // live
        row(home, "Caméra jardin").findViewById<View>(R.id.camera_item_play_button).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.mm.android.direct.hager", shadowOf(home.application).nextStartedActivity?.dataString)
        installCaptureApp()
        row(home, "Caméra jardin").findViewById<View>(R.id.camera_item_play_button).performClick()
        val live = shadowOf(home.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, live?.action)
        assertEquals("com.britero.capture://live?p=hik-p2p-0001", live?.dataString)
        row(home, "Caméra garage").findViewById<View>(R.id.camera_item_play_button).performClick()
        AppHost.idle()
        assertTrue(AppHost.texts(home).toString(), "Camera preview" in AppHost.texts(home))
    }

    /** Deleting the archive's only recording takes the archive out of the device list. */
    @Test
    fun deletedArchiveRecordingLeavesTheList() {
        val home = Journeys.connect()
        openVideoTab(home)
        unlockVideo(home)
        row(home, "Archive").performClick()
        settle()
        val details = home.supportFragmentManager.findFragmentByTag("VIDEO_DETAILS_FRAGMENT_TAG") as VideoDetailsFragment
        menu(details, 0, R.id.item_recording_delete_button)
        AppHost.idle()
        home.supportFragmentManager.fragments.filterIsInstance<GenericDialogFragment>().last()
            .requireDialog().findViewById<View>(R.id.generic_dialog_ok_button).performClick()
        waitFor("the deletion") { rows(details.requireView().findViewById(R.id.video_device_recording_recycler_view)).isEmpty() }
        home.onBackPressedDispatcher.onBackPressed()
        settle()
        waitFor("the list without the archive") { rows(deviceList(home)!!).none { describe(it).startsWith("Archive|") } }
    }

    /**
     * In demo mode: the demo video code (a wrong one refused), the demo devices, a capture, a detector's
     * recordings, playing one (the bundled clip), downloading it (a copy of the clip), deleting it; the EAGLE camera's
     * live view is unsupported.
     */
    @Test
    fun demoVideo() {
        val home = Journeys.demoConnect()
        openVideoTab(home)
        Journeys.enterPin(videoPin(home), "2580")
        waitFor("the refusal") { "Wrong video code." in AppHost.texts(home) }
        closeDialogs(home)
        assertEquals(
            listOf("Image detectors", "Indoor image detector|1 recording|new", "Outdoor image detector|2 recordings|new",
                "Cameras", "Outdoor camera|1 video|new"),
            unlockVideo(home, "1357").map { describe(it) })

        row(home, "Indoor image detector").findViewById<View>(R.id.detector_item_capture_button).performClick()
        waitFor("the demo capture", 10) { describe(row(home, "Indoor image detector")) == "Indoor image detector|2 recordings|new" }

        row(home, "Outdoor image detector").performClick()
        settle()
        val details = home.supportFragmentManager.findFragmentByTag("VIDEO_DETAILS_FRAGMENT_TAG") as VideoDetailsFragment
        val recordings = rows(details.requireView().findViewById(R.id.video_device_recording_recycler_view))
        assertEquals(2, recordings.size)

        // the alarm recording (the newest) plays the bundled intrusion clip
        recordings[0].performClick()
        val started = shadowOf(home).nextStartedActivity
        val player = AppHost.launch(VideoPlayerActivity::class.java, started)
        val exo = player.findViewById<PlayerView>(R.id.video_player_activity_player_view).player!!
        assertEquals("asset:///demo/det-ext-intrusion.MP4", exo.currentMediaItem?.localConfiguration?.uri.toString())
        waitFor("ExoPlayer's tracks", 10) { !exo.currentTracks.isEmpty || exo.playerError != null }
        assertEquals(listOf("video/avc"), exo.currentTracks.groups.map { it.getTrackFormat(0).sampleMimeType })
        player.finish()
        AppHost.idle()

        val media = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        menu(details, 0, R.id.item_recording_download_button)
        waitFor("the download") { dialogTexts(details).isNotEmpty() }
        assertEquals(listOf("Saved in the eNova folder."), dialogTexts(details))
        val saved = media.files().single()
        assertTrue(saved.name, saved.name.endsWith("_Outdoor image detector_DETECTOR_ALARM.mp4"))
        assertEquals(home.assets.open("demo/det-ext-intrusion.MP4").use { it.readBytes() }.toList(), saved.readBytes().toList())

        menu(details, 0, R.id.item_recording_delete_button)
        AppHost.idle()
        home.supportFragmentManager.fragments.filterIsInstance<GenericDialogFragment>().last()
            .requireDialog().findViewById<View>(R.id.generic_dialog_ok_button).performClick()
        waitFor("the deletion", 5) { rows(details.requireView().findViewById(R.id.video_device_recording_recycler_view)).size == 1 }

        home.onBackPressedDispatcher.onBackPressed()
        settle()
        row(home, "Outdoor camera").findViewById<View>(R.id.camera_item_play_button).performClick()
        AppHost.idle()
        assertTrue(AppHost.texts(home).toString(), "Camera preview" in AppHost.texts(home))
    }

    /** Only the primary user deletes: Marc (restricted, given the video right here) finds the delete item disabled. */
    @Test
    fun restrictedUserCannotDelete() {
        BackendStub.system(1).member(1002)!!.rights.videos = true
        val home = Journeys.connectAsMarc()
        openVideoTab(home)
        unlockVideo(home, "246802")
        row(home, "Détecteur entrée").performClick()
        settle()
        val details = home.supportFragmentManager.findFragmentByTag("VIDEO_DETAILS_FRAGMENT_TAG") as VideoDetailsFragment
        rows(details.requireView().findViewById(R.id.video_device_recording_recycler_view))[0]
            .findViewById<View>(R.id.recording_item_button).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertFalse(popup.menu.findItem(R.id.item_recording_delete_button).isEnabled)
        assertFalse(popup.menu.performIdentifierAction(R.id.item_recording_delete_button, 0))
        assertTrue(popup.menu.findItem(R.id.item_recording_download_button).isEnabled)
    }

    // ---- helpers ----

    private fun settle(seconds: Long = 2) {
        repeat(seconds.toInt() * 2) { AppHost.idle(Duration.ofMillis(500)); Thread.sleep(100) }
    }

    /** Runs the main looper (and lets the app's other threads run) until the condition holds, for at most the given real time. */
    private fun waitFor(what: String, seconds: Long = 5, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("waited ${seconds}s for $what", System.currentTimeMillis() < end)
            AppHost.idle(Duration.ofMillis(200)); Thread.sleep(50)
        }
        AppHost.idle()
    }

    private fun bottomNav(home: SystemHomeActivity) = home.findViewById<BottomNavigationView>(R.id.system_home_activity_bottom_nav)

    /** Taps the video tab; the video code is asked. */
    private fun openVideoTab(home: SystemHomeActivity) {
        home.findViewById<View>(R.id.item_video).performClick()
        waitFor("the video code screen", 10) { runCatching { videoPin(home).view != null }.getOrDefault(false) }
    }

    private fun videoPin(home: SystemHomeActivity): PinCodeFragment {
        val connection = home.supportFragmentManager.fragments.filterIsInstance<VideoConnectionFragment>().single()
        return connection.childFragmentManager.fragments.filterIsInstance<PinCodeFragment>().single()
    }

    private fun closeDialogs(home: SystemHomeActivity) {
        home.supportFragmentManager.fragments.filterIsInstance<GenericDialogFragment>().forEach { it.dismiss() }
        AppHost.idle()
    }

    /** Types the video code (Jeanne's by default); the device list shows: its rows. */
    private fun unlockVideo(home: SystemHomeActivity, code: String = "2580", remember: Boolean = false): List<View> {
        Journeys.enterPin(videoPin(home), code, remember)
        waitFor("the device list") { deviceList(home)?.let { rows(it).isNotEmpty() } == true }
        return rows(deviceList(home)!!)
    }

    private fun deviceList(home: SystemHomeActivity): RecyclerView? =
        (home.supportFragmentManager.findFragmentByTag("VIDEO_DEVICE_LIST_FRAGMENT_TAG") as VideoDeviceListFragment?)
            ?.view?.findViewById(R.id.video_fragment_video_device_recycler_view)

    private fun rows(recycler: RecyclerView): List<View> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 5000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun row(home: SystemHomeActivity, name: String): View =
        rows(deviceList(home)!!).first { describe(it).substringBefore('|') == name }

    /** An app that takes the capture app's deep links (com.britero.capture://...). */
    private fun installCaptureApp() {
        val activity = ComponentName("com.britero.capture", "com.britero.capture.LiveActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = activity.packageName
                applicationInfo = ApplicationInfo().apply { packageName = activity.packageName }
            })
            addActivityIfNotPresent(activity)
            addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("com.britero.capture")
            })
        }
    }

    /** A device row as "name|count|new" (shown parts only), a title row as its text. */
    private fun describe(row: View): String {
        fun shown(id: Int) = row.findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE }
        fun text(id: Int) = (shown(id) as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val title = text(R.id.title_item_name)
        if (title != null) return title
        val name = text(R.id.detector_item_name) ?: text(R.id.camera_item_name) ?: text(R.id.archive_item_name)
        val count = text(R.id.detector_item_record_number) ?: text(R.id.camera_item_video_number) ?: text(R.id.archive_item_video_number)
        val badge = listOf(R.id.detector_item_badge, R.id.camera_item_badge, R.id.archive_item_badge).any { shown(it) != null }
        return listOfNotNull(name, count, "new".takeIf { badge }).joinToString("|")
    }

    /** Opens the menu of the recording row at the given position and picks an item. */
    private fun menu(details: VideoDetailsFragment, position: Int, item: Int) {
        rows(details.requireView().findViewById(R.id.video_device_recording_recycler_view))[position]
            .findViewById<View>(R.id.recording_item_button).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(popup.menu.performIdentifierAction(item, 0))
    }

    /** The device's media store, which Robolectric lacks: rows inserted become files under a temporary folder, at their relative path. */
    class MediaStoreStandIn : ContentProvider() {
        val root: File = Files.createTempDirectory("media").toFile()
        private val rows = mutableMapOf<Long, ContentValues>()
        fun file(id: Long) = rows[id]!!.let { File(root, "${it.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)}/${it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)}") }
        fun files(): List<File> = rows.keys.map { file(it) }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = rows.size + 1L
            rows[id] = ContentValues(values)
            return ContentUris.withAppendedId(uri, id)
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            file(ContentUris.parseId(uri)).apply { parentFile!!.mkdirs() }.let { ParcelFileDescriptor.open(it, ParcelFileDescriptor.parseMode(mode)) }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            rows[ContentUris.parseId(uri)]?.putAll(values) ?: return 0
            return 1
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    private fun dialogTexts(fragment: Fragment): List<String> =
        fragment.childFragmentManager.fragments.filterIsInstance<GenericDialogFragment>()
            .flatMap { d -> listOfNotNull(d.dialog?.findViewById<TextView>(R.id.generic_dialog_message)?.text?.toString()) }
}
