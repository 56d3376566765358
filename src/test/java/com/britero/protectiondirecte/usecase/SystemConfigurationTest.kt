/*
 * Tests the mapper extension functions on hand-built API models, then two use cases wired to an
 * in-memory database: a configuration-only refresh and a device list observed as LiveData. Some
 * API models are parsed from JSON with a shared Gson instance. The file also holds helpers used by
 * the other test classes in the package: inMemoryDatabase, notCalled and LatestValue. LatestValue
 * keeps pumping the Robolectric main looper until an observed value passes a check.
 */
package com.britero.protectiondirecte.usecase

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.api.model.AlarmApiModel
import com.britero.protectiondirecte.api.model.ConfigurationApiModel
import com.britero.protectiondirecte.api.model.RecordingApiModel
import com.britero.protectiondirecte.api.model.TransmitterAnomaliesApiModel
import com.britero.protectiondirecte.api.model.TransmitterApiModel
import com.britero.protectiondirecte.api.model.VideoDeviceApiModel
import com.britero.protectiondirecte.api.provider.VideoApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.entity.SensorEntity
import com.britero.protectiondirecte.db.entity.SensorRecordingEntity
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.db.entity.TransmitterEntity
import com.britero.protectiondirecte.domain.Firmwares
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.device.model.CategoryModel
import com.britero.protectiondirecte.ui.systemhome.device.model.CategoryType
import com.britero.protectiondirecte.usecase.impl.DeviceUseCaseImpl
import com.britero.protectiondirecte.usecase.impl.SystemUseCaseImpl
import com.britero.protectiondirecte.usecase.impl.mapper.toAlarmEntity
import com.britero.protectiondirecte.usecase.impl.mapper.toSensorRecordingEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toTransmitterEntities
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the system configuration to the stored entities and the device list: the mapper
 * (SystemUseCaseMapper), SystemUseCaseImpl's configuration-only refresh and DeviceUseCaseImpl's
 * transmitter category, on the real schema (Room in memory, foreign keys on).
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class SystemConfigurationTest {
    /**
     * A fresh database for each test, closed in close.
     */
    private lateinit var db: HagerDatabase

    @Before
    fun open() {
        db = inMemoryDatabase()
    }

    @After
    fun close() = db.close()

    @Test
    fun transmitterAnomaliesMapToTheirOwnColumnsAndPlugsAreLeftOut() {
        // T2 is a plug, so the mapper drops it and only T1 remains.
        val entities = listOf(
            transmitter(serial = "T1", isPlug = false, mainPowerSupplyAlert = false, secondaryPowerSupplyAlert = true),
            transmitter(serial = "T2", isPlug = true, mainPowerSupplyAlert = true, secondaryPowerSupplyAlert = false),
        ).toTransmitterEntities(SYSTEM_ID)

        val entity = entities.single()
        assertEquals("T1", entity.serial)
        // T1 has the main alert false and the secondary alert true, so swapped columns would fail
        // these two checks.
        assertFalse(entity.anomalyMainPowerSupplyAlert)
        assertTrue(entity.anomalySecondaryPowerSupplyAlert)
    }

    @Test
    fun alarmFlagsMapToTheEntityColumns() {
        // The JSON field names differ from the entity columns; the assertions below fix the
        // mapping: tls to remoteMonitoring, forcePushConfig to isAlertAuthorized,
        // authorizeScenario to isScenarioAuthorized.
        val alarm = gson.fromJson(
            """{"tls": true, "forcePushConfig": false, "authorizeScenario": true}""",
            AlarmApiModel::class.java
        )

        val entity = alarm.toAlarmEntity(SYSTEM_ID)

        assertTrue(entity.remoteMonitoring)
        assertFalse(entity.isAlertAuthorized)
        assertTrue(entity.isScenarioAuthorized)
    }

    @Test
    fun sensorRecordingsAreKeyedByTheirSensorIndex() {
        // One video device with index 3, holding a single recording.
        val recordings = listOf(
            VideoDeviceApiModel(3, listOf(RecordingApiModel("rec-1", 10, 1_500, "ALARM", "mp4")))
        ).toSensorRecordingEntities()

        // The device index 3 becomes the entity's first field, followed by the recording's fields
        // in the same order.
        assertEquals(listOf(SensorRecordingEntity(3, "rec-1", 10, 1_500, "ALARM", "mp4")), recordings)
    }

    @Test
    fun configurationOnlyRefreshKeepsTheRecordingsOfConfiguredSensors() {
        // Rows go in parent first: the system, then sensors 3 and 4, then one recording for each
        // sensor.
        db.systemDao().insert(SystemEntity(SYSTEM_ID, "Home", "session", false, "vendor"))
        db.sensorDao().insert(sensorEntity(3), sensorEntity(4))
        val kept = SensorRecordingEntity(3, "rec-3", 10, 1_000, "ALARM", "mp4")
        db.sensorRecordingDao().insert(kept, SensorRecordingEntity(4, "rec-4", 20, 1_000, "ALARM", "mp4"))
        // The configuration lists only sensor 3.
        val configuration = gson.fromJson(configurationJson(sensorIndex = 3), ConfigurationApiModel::class.java)
        // Only refreshSystem is faked; the VideoApiProvider is notCalled, so this refresh must not
        // reach the video API.
        val systemRepository = object : SystemRepository by notCalled<SystemRepository>() {
            override suspend fun refreshSystem(systemId: Int) = Result.success(configuration)
        }
        val useCase = SystemUseCaseImpl(
            RuntimeEnvironment.getApplication(), systemRepository, notCalled<VideoApiProvider>(), db
        )

        val result = runBlocking { useCase.refreshSystemConfiguration(SYSTEM_ID) }

        assertTrue(result.isSuccess)
        // Sensor 4 is absent from the configuration, so its recording is gone, and sensor 3's
        // recording stays unchanged.
        assertEquals(listOf(kept), runBlocking { db.sensorRecordingDao().getAll().first() })
    }

    @Test
    fun transmitterCategoryFollowsTheTransmitterTable() {
        db.systemDao().insert(SystemEntity(SYSTEM_ID, "Home", "session", false, "vendor"))
        db.transmitterDao().insert(transmitterEntity("T1", "Garage"))
        // DeviceUseCaseImpl takes the DAOs directly, not repositories.
        val useCase = DeviceUseCaseImpl(
            RuntimeEnvironment.getApplication(),
            db.centralInformationDao(), db.transmitterDao(), db.commandDao(), db.sensorDao(),
            db.sirenDao(), db.transceiverDao(), db.cameraDao(), db.systemDao(),
        )
        val devices = useCase.getDevicesBySystemId(SYSTEM_ID)
        // Observation starts here, before the waits.
        val latest = LatestValue(devices)

        // The first wait sees only the T1 row inserted above.
        latest.awaitUntil { it.transmitterLabels() == setOf("Garage") }
        // Inserted while observed; the next wait passes only if the LiveData emits again after the
        // table changes.
        db.transmitterDao().insert(transmitterEntity("T2", "Cellar"))
        latest.awaitUntil { it.transmitterLabels() == setOf("Garage", "Cellar") }

        // Not reached if a wait throws, so the observer then stays registered.
        latest.stop()
    }

    /**
     * Null when there is no transmitter category; null never equals a set, so awaitUntil keeps
     * polling.
     */
    private fun List<CategoryModel>.transmitterLabels() =
        singleOrNull { it.categoryType == CategoryType.TRANSMITTER }?.getDevices()?.map { it.label }?.toSet()

    /**
     * Every anomaly is false except the two power-supply flags the caller passes.
     */
    private fun transmitter(
        serial: String,
        isPlug: Boolean,
        mainPowerSupplyAlert: Boolean,
        secondaryPowerSupplyAlert: Boolean,
    ) = TransmitterApiModel(
        anomalies = TransmitterAnomaliesApiModel(
            autoprotectionMechanicalAlert = false,
            mainPowerSupplyAlert = mainPowerSupplyAlert,
            mediaADSLAlert = false,
            mediaGSMAlert = false,
            mediaRTCAlert = false,
            outOfOrderAlert = false,
            radioAlert = false,
            secondaryPowerSupplyAlert = secondaryPowerSupplyAlert,
        ),
        canInhibit = false,
        gamme = 1,
        index = 1,
        label = "Box",
        refCode = "REF",
        serial = serial,
        type = 1,
        isPlug = isPlug,
    )

    /**
     * Positional arguments; only the serial and the label vary between calls.
     */
    private fun transmitterEntity(serial: String, label: String) = TransmitterEntity(
        SYSTEM_ID, serial, false, 1, 1, false, label, "REF", 1, false,
        false, false, false, false, false, false, false, false,
        Firmwares(null, null, null, null),
    )

    /**
     * Uid, serial and label derive from the index; type 130 and ref REF match the sensor in
     * configurationJson.
     */
    private fun sensorEntity(index: Int) = SensorEntity(
        SYSTEM_ID, index, "uid-$index", null, "", 130, null, "REF", true, "SN$index", "Sensor $index", 1,
        false, false, false, false, false, false, false, false,
    )

    /**
     * Every list is empty except sensors, so the refresh sees exactly one sensor with the given
     * index; alarm and central carry only a few fields.
     */
    private fun configurationJson(sensorIndex: Int) = """
        {
          "badges": [], "cameras": [], "commands": [], "groups": [], "sirens": [],
          "transceivers": [], "transmitters": [],
          "grpMarchePartielle1": [], "grpMarchePartielle2": [], "grpMarchePresence": [],
          "installationState": 0,
          "sensors": [{
            "anomalies": {}, "canInhibit": false, "gamme": 1, "index": $sensorIndex,
            "isVideo": true, "label": "Sensor $sensorIndex", "refCode": "REF",
            "serial": "SN$sensorIndex", "type": 130, "uid": "uid-$sensorIndex"
          }],
          "alarm": {"authorizeScenario": true},
          "central": {"anomalies": {}, "firmwares": {"principal": {"currentVersion": "1.0"}}}
        }
    """.trimIndent()

    private companion object {
        const val SYSTEM_ID = 42
        // One Gson instance with no custom adapters, shared by all tests.
        val gson = Gson()
    }
}

/** The app's database, in memory, on Robolectric's SQLite. */
internal fun inMemoryDatabase(): HagerDatabase =
    Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HagerDatabase::class.java)
        .allowMainThreadQueries()
        .build()

/** An implementation of the interface T whose members throw: fakes override only what the test calls. */
internal inline fun <reified T : Any> notCalled(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException("${T::class.java.simpleName}.${method.name} is not faked")
    } as T

/** Observes a LiveData and runs the main looper until its latest value passes a check. */
internal class LatestValue<T>(private val liveData: LiveData<T>) {
    /**
     * Null until the first emission, so awaitUntil keeps polling until something arrives.
     */
    private var value: T? = null
    /**
     * Each emission overwrites the last; only the latest value is kept.
     */
    private val observer = Observer<T> { value = it }

    init {
        // observeForever needs no lifecycle owner and stays registered until stop.
        liveData.observeForever(observer)
    }

    fun awaitUntil(check: (T) -> Boolean) {
        // The wait is bounded at five seconds of wall-clock time.
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            // idle runs every task queued on the main looper, so values delivered there reach the
            // observer before the check.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns on the first value that passes the check.
            value?.let { if (check(it)) return }
            // Sleeps briefly between rounds, giving work on other threads time to post to the main
            // looper.
            Thread.sleep(5)
        }
        // The message includes the last value seen, to show how far the data got.
        throw AssertionError("LiveData never reached the expected value; last value: $value")
    }

    fun stop() = liveData.removeObserver(observer)
}
