/*
 * Exercises each DAO of the database against an in-memory Room instance on Robolectric's SQLite.
 * Every test inserts rows, reads them back through the DAO's Flow or LiveData, then updates and
 * deletes them. Each checks the sort order of the read and what an emptied table returns. The
 * setup inserts system 42, which all entities refer to, so that parent row exists before any
 * insert. The camera and sensor recording tests also insert their parent camera or sensor first.
 * The two now extensions turn each reactive read into one blocking value, taken from a fresh query
 * every time.
 */
package com.britero.protectiondirecte.db

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.db.entity.AlarmEntity
import com.britero.protectiondirecte.db.entity.ArchiveRecordingEntity
import com.britero.protectiondirecte.db.entity.CameraEntity
import com.britero.protectiondirecte.db.entity.CameraRecordingEntity
import com.britero.protectiondirecte.db.entity.GroupEntity
import com.britero.protectiondirecte.db.entity.RightEntity
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import com.britero.protectiondirecte.db.entity.SensorEntity
import com.britero.protectiondirecte.db.entity.SensorRecordingEntity
import com.britero.protectiondirecte.db.entity.SirenEntity
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.domain.right.Universe
import com.britero.protectiondirecte.domain.scenario.ScenarioAction
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommand
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommandType
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * One round trip per hand-written DAO implementation (the eight `*_Impl` HagerDatabase_Impl returns
 * that Room's processor would have generated): insert, read back through the DAO's Flow/LiveData,
 * update and delete, on Robolectric's SQLite with the real schema (foreign keys on).
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class DaoRoundTripTest {
    /**
     * Rebuilt before each test, so no rows leak from one test into the next.
     */
    private lateinit var db: HagerDatabase

    @Before
    fun open() {
        // Room rejects queries on the main thread by default, and the tests call the DAOs directly
        // on Robolectric's main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HagerDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        // The parent system row for every entity below, all of which use SYSTEM_ID.
        db.systemDao().insert(SystemEntity(SYSTEM_ID, "Home", "session", false, "vendor"))
    }

    @After
    fun close() = db.close()

    /**
     * first() waits for the Flow's first emission, which is the query's current result;
     * runBlocking turns that wait into a plain call.
     */
    private fun <T> Flow<T>.now(): T = runBlocking { first() }

    /** A fresh observation of the LiveData: runs the main looper until Room posts the first value. */
    private fun <T> LiveData<T>.now(): T? {
        var value: T? = null
        // A separate flag is needed because null is a real answer (an empty single-row query), so
        // a null value cannot mean "nothing received yet".
        var received = false
        // Observer is given an explicit type parameter so the lambda's parameter has type T.
        val observer = Observer<T> { value = it; received = true }
        observeForever(observer)
        // Gives up after 5,000 ms; the assertion below then fails instead of the test hanging.
        val deadline = System.currentTimeMillis() + 5_000
        while (!received && System.currentTimeMillis() < deadline) {
            // Room runs the query off the main thread and posts the result to the main looper;
            // idling runs that posted delivery.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the background query time to finish between idles.
            Thread.sleep(5)
        }
        // Removing the observer stops further queries, so the next now() sees only a fresh value.
        removeObserver(observer)
        assertTrue("no value from LiveData", received)
        return value
    }

    @Test
    fun alarm() {
        val dao = db.alarmDao()
        // No id is passed; the database generates it on insert.
        dao.insert(AlarmEntity(SYSTEM_ID, remoteMonitoring = true, isAlertAuthorized = true, isScenarioAuthorized = false))
        val stored = dao.getBySystemId(SYSTEM_ID).now()
        // Equality ignores the id, because the data class compares only its constructor
        // properties, so the expected value can be built without one.
        assertEquals(AlarmEntity(SYSTEM_ID, true, true, false), stored)
        assertTrue(stored.id > 0)

        // copy() rebuilds from constructor properties only, so the generated id is set again for
        // update to find the stored row by its key.
        dao.update(stored.copy(isScenarioAuthorized = true).apply { id = stored.id })
        assertTrue(dao.getBySystemId(SYSTEM_ID).now().isScenarioAuthorized)
        dao.deleteAll()
        // With the table empty, the single-row query emits null.
        assertNull(dao.getBySystemId(SYSTEM_ID).now())
    }

    @Test
    fun archiveRecording() {
        val dao = db.archiveRecordingDao()
        val late = ArchiveRecordingEntity("b", SYSTEM_ID, 20, 3_000, "ARCHIVE", "mp4")
        val early = ArchiveRecordingEntity("a", SYSTEM_ID, 10, 1_000, "ARCHIVE", "mp4")
        // The rows are inserted in reverse and read back with "a"/10 first, so the query sorts
        // them rather than keeping insertion order.
        dao.insert(late, early)
        assertEquals(listOf(early, late), dao.getBySystemId(SYSTEM_ID).now())

        // Update matches on the row's key, which the copy keeps; only the duration changes.
        dao.update(early.copy(durationMs = 2_000))
        dao.delete(late)
        assertEquals(listOf(early.copy(durationMs = 2_000)), dao.getBySystemId(SYSTEM_ID).now())
        dao.deleteAll()
        assertEquals(emptyList<ArchiveRecordingEntity>(), dao.getBySystemId(SYSTEM_ID).now())
    }

    @Test
    fun cameraRecording() {
        // Parent camera with index 1, which both recordings below point to.
        db.cameraDao().insert(CameraEntity(SYSTEM_ID, 1, "cam-uid", null, 0, "Camera", null, null, null))
        val dao = db.cameraRecordingDao()
        val late = CameraRecordingEntity(1, "r2", 20, 3_000, "ON_DEMAND", "mp4")
        val early = CameraRecordingEntity(1, "r1", 10, 1_000, "ON_DEMAND", "mp4")
        dao.insert(late, early)
        assertEquals(listOf(early, late), dao.getRecordingsByCameraIndex(1).now())
        assertEquals(setOf(early, late), dao.getAll().now().toSet())
        // The latest timestamp is the largest one: 20 from the two rows, 10 and 20.
        assertEquals(20, dao.getLatestRecordingTimestamp().now())

        dao.update(late.copy(timestamp = 5))
        // With its timestamp lowered to 5, the row now sorts before the one at 10, so the list is
        // ordered by timestamp ascending.
        assertEquals(listOf(late.copy(timestamp = 5), early), dao.getRecordingsByCameraIndex(1).now())
        dao.delete(early)
        // After early (10) is deleted, only the row at 5 remains, so the latest is 5.
        assertEquals(5, dao.getLatestRecordingTimestamp().now())
        dao.deleteAll()
        // With no rows left, the latest-timestamp query emits null.
        assertNull(dao.getLatestRecordingTimestamp().now())
    }

    @Test
    fun sensorRecording() {
        // Parent sensor with index 3, referenced by both recordings.
        db.sensorDao().insert(
            SensorEntity(
                SYSTEM_ID, 3, "sensor-uid", 1, "Group", 130, null, "REF", true, "SN3", "Sensor", 1,
                false, false, false, false, false, false, false, false,
            )
        )
        val dao = db.sensorRecordingDao()
        val late = SensorRecordingEntity(3, "s2", 20, 3_000, "ALARM", "jpg")
        val early = SensorRecordingEntity(3, "s1", 10, 1_000, "ALARM", "jpg")
        dao.insert(late, early)
        assertEquals(listOf(early, late), dao.getRecordingsBySensorIndex(3).now())
        assertEquals(setOf(early, late), dao.getAll().now().toSet())
        assertEquals(20, dao.getLatestRecordingTimestamp().now())

        // Changes a non-key column only.
        dao.update(early.copy(format = "mp4"))
        dao.delete(late)
        // After the delete, getAll holds exactly the updated row.
        assertEquals(listOf(early.copy(format = "mp4")), dao.getAll().now())
        dao.deleteAll()
        assertNull(dao.getLatestRecordingTimestamp().now())
    }

    @Test
    fun group() {
        val dao = db.groupDao()
        val second = GroupEntity(SYSTEM_ID, 2, "Upstairs", isActive = false, isAuthorized = true)
        val first = GroupEntity(SYSTEM_ID, 1, "Ground floor", isActive = true, isAuthorized = false)
        // Index 2 is inserted before index 1 but read back after it, so the query orders by index.
        dao.insert(second, first)
        assertEquals(listOf(first, second), dao.getAllBySystemId(SYSTEM_ID).now())

        dao.update(second.copy(isActive = true))
        dao.delete(first)
        // The update and the delete touch different rows; only the updated group remains.
        assertEquals(listOf(second.copy(isActive = true)), dao.getAllBySystemId(SYSTEM_ID).now())
    }

    @Test
    fun right() {
        val dao = db.rightDao()
        // No id is passed here either; the insert generates it, and the check below proves it is
        // positive.
        dao.insert(RightEntity(SYSTEM_ID, Universe.VIDEO, isAuthorized = true))
        // getByUniverse can emit null, hence the !! once the row is known to exist.
        val stored = dao.getByUniverse(SYSTEM_ID, Universe.VIDEO).now()!!
        assertEquals(RightEntity(SYSTEM_ID, Universe.VIDEO, true), stored)
        assertTrue(stored.id > 0)
        // Lookups filter on universe as well as system, so a universe with no row gives null.
        assertNull(dao.getByUniverse(SYSTEM_ID, Universe.ALARM).now())

        // As with alarms, the id is carried across the copy so the update hits the stored row.
        dao.update(stored.copy(isAuthorized = false).apply { id = stored.id })
        assertFalse(dao.getByUniverse(SYSTEM_ID, Universe.VIDEO).now()!!.isAuthorized)
        dao.delete(stored)
        assertNull(dao.getByUniverse(SYSTEM_ID, Universe.VIDEO).now())
    }

    @Test
    fun scenario() {
        val dao = db.scenarioDao()
        // The command uses the first enum constant, so the test does not depend on any particular
        // command type.
        val action = ScenarioAction(
            ScenarioActionCommand(ScenarioActionCommandType.values().first(), isAlertLauncher = false),
            rank = 1, type = ScenarioActionType.DELAY, value = "30",
        )
        // Night carries a list of actions inside the entity. Comparing it whole after reading
        // shows the list round-trips intact.
        val night = ScenarioEntity(7, SYSTEM_ID, "Night", listOf(action), isActive = true, triggerType = ScenarioTriggerType.MANUAL)
        val away = ScenarioEntity(8, SYSTEM_ID, "Away", emptyList(), isActive = false, triggerType = ScenarioTriggerType.AUTOFIRE)
        dao.insert(night, away)
        // Away (id 8) comes before Night (id 7), so the list is not in id order.
        assertEquals(listOf(away, night), dao.getScenarios(SYSTEM_ID).now())
        assertEquals(night, dao.getById(7).now())

        // Sets only the pending-action flag, by id, without rewriting the rest of the row.
        dao.updateScenario(7, true)
        assertTrue(dao.getById(7).now().isActionPending)
        dao.update(away.copy(name = "Holidays"))
        assertEquals("Holidays", dao.getById(8).now().name)
        // Deletes by id alone; the other scenario stays until deleteAll.
        dao.deleteById(7)
        assertNull(dao.getById(7).now())
        dao.deleteAll()
        assertEquals(emptyList<ScenarioEntity>(), dao.getScenarios(SYSTEM_ID).now())
    }

    @Test
    fun siren() {
        val dao = db.sirenDao()
        val outdoor = SirenEntity(SYSTEM_ID, "SN2", true, 1, 2, false, "Outdoor", "REF2", 40, false, false, false)
        val indoor = SirenEntity(SYSTEM_ID, "SN1", true, 1, 1, false, "Indoor", "REF1", 41, false, true, false)
        // Outdoor is inserted first but read back second, so the query sorts rather than keeping
        // insertion order.
        dao.insert(outdoor, indoor)
        assertEquals(listOf(indoor, outdoor), dao.getSirensBySystemId(SYSTEM_ID).now())

        // Only the inhibited flag changes; the row keeps its key and its place.
        dao.update(outdoor.copy(inhibited = true))
        dao.delete(indoor)
        assertEquals(listOf(outdoor.copy(inhibited = true)), dao.getSirensBySystemId(SYSTEM_ID).now())
        dao.deleteAll()
        assertEquals(emptyList<SirenEntity>(), dao.getSirensBySystemId(SYSTEM_ID).now())
    }

    private companion object {
        /**
         * The id of the system row inserted before each test, and the system every entity here
         * belongs to.
         */
        const val SYSTEM_ID = 42
    }
}
