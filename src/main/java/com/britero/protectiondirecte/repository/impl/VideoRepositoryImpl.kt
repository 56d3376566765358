/*
 * Manages a system's video devices by combining remote video API calls, locally stored device and
 * recording tables, and per-device access timestamps kept in SharedPreferences. Most suspend
 * methods pass the API provider's Result straight to the caller. loadRecordings is the only method
 * that writes recordings: it replaces the cached recording tables with a fresh API response. The
 * Flow getters read from those tables and re-emit as they change. Each emitted device model also
 * carries a last-access timestamp, which setLatestVideoDeviceAccessTimestamp writes and the
 * getters read at emission time.
 */
package com.britero.protectiondirecte.repository.impl

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.api.dto.CaptureInputDto
import com.britero.protectiondirecte.api.dto.GrantVideoAccessInputDto
import com.britero.protectiondirecte.api.dto.RecordingsInputDto
import com.britero.protectiondirecte.api.model.CarirCaptureStatusApiModel
import com.britero.protectiondirecte.api.provider.AuthenticateResourceApiProvider
import com.britero.protectiondirecte.api.provider.VideoApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.dao.ArchiveRecordingDao
import com.britero.protectiondirecte.db.dao.CameraDao
import com.britero.protectiondirecte.db.dao.CameraRecordingDao
import com.britero.protectiondirecte.db.dao.SensorDao
import com.britero.protectiondirecte.db.dao.SensorRecordingDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.infrastructure.exception.VideoBadPinCodeException
import com.britero.protectiondirecte.repository.VideoRepository
import com.britero.protectiondirecte.ui.systemhome.video.ArchiveVideoModel
import com.britero.protectiondirecte.ui.systemhome.video.CameraModel
import com.britero.protectiondirecte.ui.systemhome.video.ImageDetectorModel
import com.britero.protectiondirecte.ui.systemhome.video.RecordingModel
import com.britero.protectiondirecte.usecase.impl.mapper.toArchiveRecordingEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toCameraRecordingEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toSensorRecordingEntities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import retrofit2.Response

class VideoRepositoryImpl(private val sharedPreferences: SharedPreferences,
                          private val authenticateResourceApiProvider: AuthenticateResourceApiProvider,
                          private val videoApiProvider: VideoApiProvider,
                          private val hagerDatabase : HagerDatabase) : VideoRepository {

    /**
     * Each DAO is fetched from the database the first time it is used and then reused for the life
     * of this repository.
     */
    private val systemDao: SystemDao by lazy {
        hagerDatabase.systemDao()
    }

    private val sensorDao: SensorDao by lazy {
        hagerDatabase.sensorDao()
    }

    private val cameraDao: CameraDao by lazy {
        hagerDatabase.cameraDao()
    }

    private val sensorRecordingDao: SensorRecordingDao by lazy {
        hagerDatabase.sensorRecordingDao()
    }

    private val cameraRecordingDao: CameraRecordingDao by lazy {
        hagerDatabase.cameraRecordingDao()
    }

    private val archivedRecordingDao: ArchiveRecordingDao by lazy {
        hagerDatabase.archiveRecordingDao()
    }

    override suspend fun connectToVideo(
        systemId: Int,
        pinCode: String
    ): Result<Unit> {
        val grantVideoAccessInputDto = GrantVideoAccessInputDto(pinCode)
        val result = authenticateResourceApiProvider.connectToVideoScreen(systemId, grantVideoAccessInputDto)
        // Starts as success and is overwritten for two outcomes: a reply where access is refused
        // becomes VideoBadPinCodeException, and a failed call keeps its original throwable.
        var resultPinCode = Result.success(Unit)
        if (result.isSuccess) {
            // If the video was not granted, the pin code was wrong
            if (!result.getOrThrow().granted) {
                resultPinCode = Result.failure(VideoBadPinCodeException())
            }
        }
        // A transport or API failure is passed on as it is, so callers can tell it apart from a
        // wrong PIN.
        result.onFailure {
            resultPinCode = Result.failure(it)
        }
        return resultPinCode
    }

    override suspend fun loadRecordings(
        systemId: Int,
        recordingsInputDto: RecordingsInputDto
    ) {
        // If the call fails, getOrNull() yields null and the block is skipped. The cached tables
        // keep their previous rows, and the caller gets no error.
        val result = videoApiProvider.getRecordings(systemId, recordingsInputDto)
        result.getOrNull()?.let { recordingsApiModel ->
            val sensorRecordingEntityList = recordingsApiModel.sensors.toSensorRecordingEntities()
            val cameraRecordingEntityList = recordingsApiModel.cameras.toCameraRecordingEntities()
            // Only archive entities receive the systemId. Sensor and camera recordings are tied to
            // their device through an index instead.
            val archiveRecordingEntityList = recordingsApiModel.archives.toArchiveRecordingEntities(systemId)
            // Only the first emission of the system flow is awaited. When no system row exists for
            // this id, the downloaded recordings are dropped rather than stored.
            if(systemDao.getBySystemId(systemId).firstOrNull() != null) {
                // The whole sensor, camera and archive recording tables are cleared and refilled in one
                // transaction. Observers of getAll() never see the empty state between the delete
                // and the insert, and a failing insert leaves the old rows in place.
                hagerDatabase.runInTransaction {
                    sensorRecordingDao.deleteAll()
                    cameraRecordingDao.deleteAll()
                    archivedRecordingDao.deleteAll()
                    sensorRecordingDao.insert(*sensorRecordingEntityList.toTypedArray())
                    cameraRecordingDao.insert(*cameraRecordingEntityList.toTypedArray())
                    archivedRecordingDao.insert(*archiveRecordingEntityList.toTypedArray())
                }
            } else {
                Log.d(TAG, "loadRecordings: aborted system doesn't exists anymore")
            }
        }
    }

    override suspend fun deleteRecording(
        systemId: Int,
        deviceType: String,
        deviceUid: String,
        filmId: String
    ): Result<Unit?> {
        return videoApiProvider.deleteRecording(systemId, deviceType, deviceUid, filmId)
    }

    override suspend fun getRecordingStream(
        systemId: Int,
        deviceType: String,
        deviceUid: String,
        filmId: String
    ): Result<Response<ResponseBody>?> {
        // The stream, delete, capture and capture-status calls all go straight to the API
        // provider, with no caching or local table update.
        return videoApiProvider.getRecordingStream(systemId, deviceType, deviceUid, filmId)
    }

    override suspend fun capture(captureInputDto: CaptureInputDto): Result<String> {
        return videoApiProvider.capture(captureInputDto)
    }

    override suspend fun getCaptureStatus(location: String): Result<CarirCaptureStatusApiModel?> {
        return videoApiProvider.getCaptureStatus(location)
    }

    override fun setLatestVideoDeviceAccessTimestamp(diagralId: String, systemId: Int, uid: String) {
        Log.d(TAG, "setLatestVideoDeviceAccessTimestamp:")
        // The timestamp is whole seconds since the epoch, truncated to an Int. A value such as
        // 1_700_000_000 still fits below Int.MAX_VALUE (2_147_483_647).
        val currentTimestampSecond = System.currentTimeMillis()/1000
        with (sharedPreferences.edit()) {
            // The key is the prefix followed by the list's hashCode, which may be negative. The
            // same (diagralId, systemId, uid) triple always maps to the same key. apply() updates
            // the in-memory preferences at once, so a following read already sees the new value.
            putInt(LATEST_VIDEO_DEVICE_ACCESS_PREFIX + listOf(diagralId, systemId, uid).hashCode(), currentTimestampSecond.toInt())
            apply()
        }
    }

    override fun getLatestVideoDeviceAccessTimestamp(diagralId: String, systemId: Int, uid: String): Int {
        val hashCode = listOf(diagralId, systemId, uid).hashCode()
        // Returns 0 when the device has never been recorded as accessed.
        return sharedPreferences.getInt(LATEST_VIDEO_DEVICE_ACCESS_PREFIX + hashCode, 0)
    }

    override fun getImageDetectorsBySystemId(diagralId: String, systemId: Int): Flow<List<ImageDetectorModel>> {
        // combine emits again whenever the sensor list or any row of the sensor recording table
        // changes. The access timestamp is only read during such an emission, so a new timestamp
        // on its own does not trigger one.
        return sensorDao.getVideoSensorsBySystemId(systemId).combine(sensorRecordingDao.getAll()) { sensorEntityList, sensorRecordingEntityList ->
            sensorEntityList.map { entity ->
                val latestVideoDeviceAccessTimestamp = getLatestVideoDeviceAccessTimestamp(diagralId, systemId, entity.uid)
                // Every recording row is scanned once per sensor and matched on sensorIndex.
                // Matches keep the order getAll() returns, with no sorting here.
                val recordingModelList = sensorRecordingEntityList.filter {
                    it.sensorIndex == entity.index
                }.map{
                    RecordingModel(
                        it.id,
                        it.timestamp,
                        it.durationMs,
                        it.type,
                        it.format
                    )
                }

                ImageDetectorModel(entity.index, entity.uid, entity.label, latestVideoDeviceAccessTimestamp, recordingModelList, entity.groupName, false)
            }
        }
    }

    override fun getCamerasBySystemId(diagralId: String, systemId: Int): Flow<List<CameraModel>> {
        // Works like the image detector mapping, but the timestamp key uses the camera entity's
        // own systemId rather than the systemId parameter.
        return cameraDao.getCamerasBySystemId(systemId).combine(cameraRecordingDao.getAll()) { cameraEntityList, cameraRecordingEntityList ->
            cameraEntityList.map { entity ->

                val latestVideoDeviceAccessTimestamp = getLatestVideoDeviceAccessTimestamp(diagralId, entity.systemId, entity.uid)
                val recordingModelList = cameraRecordingEntityList.filter {
                    it.cameraIndex == entity.index
                }.map{
                    RecordingModel(
                        it.id,
                        it.timestamp,
                        it.durationMs,
                        it.type,
                        it.format
                    )
                }

                CameraModel(entity.index,
                    entity.uid,
                    entity.name,
                    latestVideoDeviceAccessTimestamp,
                    recordingModelList,
                    entity.deeplink,
                    entity.type)

            }
        }
    }

    override fun getArchivesBySystemId(context: Context, diagralId: String, systemId: Int): Flow<List<ArchiveVideoModel>> {
        // An empty archive list gives an empty result, so no archive entry appears. Otherwise all
        // archive recordings of the system are gathered into one model with index 0 and uid "0".
        return archivedRecordingDao.getBySystemId(systemId).map {
            if (it.isEmpty()) {
                listOf()
            } else {
                val name = context.getString(R.string.video_device_archive_name)
                // The uid "0" matches the uid given to the archive model below. Setting the
                // timestamp for uid "0" therefore updates this entry.
                val latestVideoDeviceAccessTimestamp = getLatestVideoDeviceAccessTimestamp(diagralId, systemId, "0")
                val recordingModelList = it.map{ archiveRecordingEntity ->
                    RecordingModel(
                        archiveRecordingEntity.id,
                        archiveRecordingEntity.timestamp,
                        archiveRecordingEntity.durationMs,
                        archiveRecordingEntity.type,
                        archiveRecordingEntity.format
                    )
                }
                listOf(ArchiveVideoModel(0,"0", name, latestVideoDeviceAccessTimestamp, recordingModelList))
            }
        }
    }

    override fun getImageDetectorByIndex(
        diagralId: String,
        sensorIndex: Int
    ): Flow<ImageDetectorModel?> {
        // The sensor and its recordings are observed by index alone, not by system. When the
        // sensor row is absent, the lambda yields null and the flow emits null.
        return sensorDao.getSensorByIndex(sensorIndex).combine(sensorRecordingDao.getRecordingsBySensorIndex(sensorIndex)) {
                sensorEntity, recordingModelListRaw ->
            sensorEntity?.let { entity ->
                val latestVideoDeviceAccessTimestamp = getLatestVideoDeviceAccessTimestamp(diagralId,
                    entity.systemId, entity.uid)

                // Unlike the per-system list, these recordings are sorted newest first by
                // timestamp.
                val recordingModelList = recordingModelListRaw.map{
                    RecordingModel(
                        it.id,
                        it.timestamp,
                        it.durationMs,
                        it.type,
                        it.format
                    )
                }.sortedByDescending { it.timestamp }

                ImageDetectorModel(entity.index, entity.uid, entity.label, latestVideoDeviceAccessTimestamp, recordingModelList, entity.groupName, false)
            }
        }
    }

    override fun getCameraByIndex(diagralId: String, cameraIndex: Int): Flow<CameraModel?> {
        // Same pattern as getImageDetectorByIndex: a missing camera row emits null, and its
        // recordings are sorted newest first.
        return cameraDao.getCameraByIndex(cameraIndex).combine(cameraRecordingDao.getRecordingsByCameraIndex(cameraIndex)) {
                cameraEntity, recordingModelListRaw ->
            cameraEntity?.let { entity ->
                val latestVideoDeviceAccessTimestamp = getLatestVideoDeviceAccessTimestamp(diagralId,
                    entity.systemId, entity.uid)

                val recordingModelList = recordingModelListRaw.map{
                    RecordingModel(
                        it.id,
                        it.timestamp,
                        it.durationMs,
                        it.type,
                        it.format
                    )
                }.sortedByDescending { it.timestamp }

                CameraModel(entity.index,
                    entity.uid,
                    entity.name,
                    latestVideoDeviceAccessTimestamp,
                    recordingModelList,
                    entity.deeplink,
                    entity.type)
            }
        }
    }

    /**
     * The reminder result is forwarded unchanged, and a null value inside a success is passed on
     * as is.
     */
    override suspend fun getVideoCodeReminder(systemId: Int): Result<String?> {
        return videoApiProvider.getVideoCodeReminder(systemId)
    }

    companion object {
        /**
         * The hashed device triple is appended to this prefix to form each timestamp's preference
         * key.
         */
        private const val LATEST_VIDEO_DEVICE_ACCESS_PREFIX = "LATEST_VIDEO_DEVICE_ACCESS_PREFIX_"

        private const val TAG = "VideoRepositoryImpl"
    }
}
