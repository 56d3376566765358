/*
 * Serves video recordings in demo mode from the in-memory data held by DemoProvider, with delays
 * before listing and capturing. Listing reads sensors, cameras and recordings from
 * demoProvider.demoData. Capture appends a new recording and delete removes one through the same
 * provider, so later listings reflect both. Capture status is always reported as done, and
 * streaming throws DemoApiNotImplementedException.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.demo.DemoProvider
import com.britero.protectiondirecte.api.demo.DemoRecording
import com.britero.protectiondirecte.api.dto.CaptureInputDto
import com.britero.protectiondirecte.api.dto.RecordingsInputDto
import com.britero.protectiondirecte.api.model.CarirCaptureStatusApiModel
import com.britero.protectiondirecte.api.model.RecordingApiModel
import com.britero.protectiondirecte.api.model.RecordingsResponseApiModel
import com.britero.protectiondirecte.api.model.StatusApiModel
import com.britero.protectiondirecte.api.model.VideoDeviceApiModel
import com.britero.protectiondirecte.api.provider.VideoApiProvider
import com.britero.protectiondirecte.infrastructure.exception.DemoApiNotImplementedException

import java.util.Calendar

import kotlinx.coroutines.delay

import okhttp3.ResponseBody

import retrofit2.Response

class DemoVideoApiProviderImpl(private val demoProvider: DemoProvider) : VideoApiProvider {
    override suspend fun getRecordings(
        systemId: Int,
        recordingsInputDto: RecordingsInputDto
    ): Result<RecordingsResponseApiModel> {
        delay(1000)

        // Only sensors flagged isVideo count as on-demand devices. Each device collects the
        // recordings whose deviceUid equals its uid, so a recording whose uid matches no video
        // sensor or camera appears nowhere in the response.
        val onDemandDevices: List<VideoDeviceApiModel> =
            demoProvider.demoData.products.sensors.filter { it.isVideo }.map { sensor ->
                VideoDeviceApiModel(
                    index = sensor.index,
                    recordings = demoProvider.demoData.recordings.filter { it.deviceUid == sensor.uid }
                        .map { it.toRecordingApiModel() }
                )
            }

        val privateDevices = demoProvider.demoData.products.cameras.map { camera ->
            VideoDeviceApiModel(
                index = camera.index,
                recordings = demoProvider.demoData.recordings.filter { it.deviceUid == camera.uid }
                    .map { it.toRecordingApiModel() }
            )
        }

        // Archives are always returned empty.
        val recordingsResponseApiModel =
            RecordingsResponseApiModel(
                sensors = onDemandDevices,
                cameras = privateDevices,
                archives = emptyList()
            )

        return Result.success(recordingsResponseApiModel)
    }

    /**
     * durationMs is passed through unchanged, with no unit conversion.
     */
    private fun DemoRecording.toRecordingApiModel(): RecordingApiModel =
        RecordingApiModel(
            id = this.id,
            timestamp = this.timestamp,
            durationMs = this.durationMs,
            type = this.type,
            format = this.format
        )

    override suspend fun deleteRecording(
        systemId: Int,
        deviceType: String,
        deviceUid: String,
        filmId: String
    ): Result<Unit> {
        demoProvider.deleteRecording(filmId)
        return Result.success(Unit)
    }

    override suspend fun getRecordingStream(
        systemId: Int,
        deviceType: String,
        deviceUid: String,
        filmId: String
    ): Result<Response<ResponseBody>> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun capture(captureInput: CaptureInputDto): Result<String> {
        delay(3000)

        // Converts to seconds since the epoch by integer division, so 1_234_567_890_123 ms becomes
        // 1_234_567_890. The same value serves as both the id and the timestamp of the new
        // recording.
        val currentTimestampSeconds = Calendar.getInstance().timeInMillis / 1000L

        // carirId becomes deviceUid, so this capture shows up in getRecordings only under the
        // sensor or camera whose uid equals it.
        val demoRecording = DemoRecording(
            deviceUid = captureInput.carirId,
            id = currentTimestampSeconds.toString(),
            timestamp = currentTimestampSeconds.toInt(),
            durationMs = 100,
            type = "ONDEMAND",
            format = "MP4",
        )

        demoProvider.addRecording(demoRecording)

        // Returns an empty string as its result. getCaptureStatus never reads its location
        // argument and reports DONE immediately, so polling ends on the first call.
        return Result.success("")
    }

    override suspend fun getCaptureStatus(location: String): Result<CarirCaptureStatusApiModel> {
        return Result.success(CarirCaptureStatusApiModel(StatusApiModel.DONE))
    }

    override suspend fun getVideoCodeReminder(systemId: Int): Result<String?> {
        // singleOrNull yields null when no system or more than one system has this systemId, so
        // both cases give a successful Result holding null.
        return Result.success(demoProvider.demoData.systems.filter { it.systemId == systemId }
            .singleOrNull()?.videoCode)
    }
}
