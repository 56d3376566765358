/*
 * Declares the data access a video screen needs for one alarm system: cameras, image detectors,
 * archived videos, recordings, captures and a video PIN login. Lookups that callers observe return
 * Flow, while one-shot operations are suspend functions whose outcome comes wrapped in Result.
 * Last-access timestamps per device are set and read synchronously.
 */
package com.britero.protectiondirecte.repository

import android.content.Context

import com.britero.protectiondirecte.api.dto.CaptureInputDto
import com.britero.protectiondirecte.api.dto.RecordingsInputDto
import com.britero.protectiondirecte.api.model.CarirCaptureStatusApiModel
import com.britero.protectiondirecte.ui.systemhome.video.ArchiveVideoModel
import com.britero.protectiondirecte.ui.systemhome.video.CameraModel
import com.britero.protectiondirecte.ui.systemhome.video.ImageDetectorModel

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import retrofit2.Response

interface VideoRepository {
    fun getCamerasBySystemId(diagralId: String, systemId: Int): Flow<List<CameraModel>>
    /**
     * The nullable element type lets the flow emit null rather than a camera.
     */
    fun getCameraByIndex(diagralId: String, cameraIndex: Int): Flow<CameraModel?>
    fun getImageDetectorsBySystemId(diagralId: String, systemId: Int): Flow<List<ImageDetectorModel>>
    fun getImageDetectorByIndex(diagralId: String, sensorIndex: Int): Flow<ImageDetectorModel?>
    fun getArchivesBySystemId(context: Context, diagralId: String, systemId: Int): Flow<List<ArchiveVideoModel>>
    suspend fun getVideoCodeReminder(systemId: Int): Result<String?>
    suspend fun loadRecordings(systemId: Int, recordingsInputDto: RecordingsInputDto)
    /**
     * Hands back the raw Retrofit response, so the caller reads the body stream itself.
     */
    suspend fun getRecordingStream(
        systemId: Int,
        deviceType: String,
        deviceUid: String,
        filmId: String
    ): Result<Response<ResponseBody>?>
    suspend fun deleteRecording(
        systemId: Int,
        deviceType: String,
        deviceUid: String,
        filmId: String
    ): Result<Unit?>
    suspend fun capture(captureInputDto: CaptureInputDto): Result<String>
    suspend fun getCaptureStatus(location: String): Result<CarirCaptureStatusApiModel?>
    suspend fun connectToVideo(systemId: Int, pinCode: String): Result<Unit>
    fun setLatestVideoDeviceAccessTimestamp(diagralId: String, systemId: Int, uid: String)
    /**
     * Read back as an Int, keyed by the same diagralId, systemId and uid used when setting it.
     */
    fun getLatestVideoDeviceAccessTimestamp(diagralId: String, systemId: Int, uid: String): Int
}
