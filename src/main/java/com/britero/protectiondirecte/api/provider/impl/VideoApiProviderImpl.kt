/*
 * Implements the video calls of the provider interface on the shared core provider base. Most
 * methods wrap one API call in the base's getApiResult or getApiResponseResult helpers, which
 * return a Result. Listing recordings goes through the long-timeout client, while the other calls
 * use the regular client. Capture handles its own errors: it reads the Location header of the
 * response and converts it into the returned string.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context

import com.britero.protectiondirecte.api.TopazeApi
import com.britero.protectiondirecte.api.dto.CaptureInputDto
import com.britero.protectiondirecte.api.dto.RecordingsInputDto
import com.britero.protectiondirecte.api.model.CarirCaptureStatusApiModel
import com.britero.protectiondirecte.api.model.RecordingsResponseApiModel
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.api.provider.VideoApiProvider

import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Response

class VideoApiProviderImpl(context: Context) : CoreApiProvider(context), VideoApiProvider {
    override suspend fun getRecordings(
        systemId: Int,
        recordingsInputDto: RecordingsInputDto
    ): Result<RecordingsResponseApiModel?> = getApiResult {
        // This is the only call here that uses topazeApiLongTimeout instead of topazeApi.
        topazeApiLongTimeout.getVideosList(systemId, recordingsInputDto)
    }

    override suspend fun deleteRecording(
        systemId: Int,
        deviceType: String,
        deviceUid: String,
        filmId: String
    ): Result<Unit?> = getApiResponseResult {
        // This uses getApiResponseResult instead of getApiResult, and the success value is typed
        // Unit?.
        topazeApi.deleteVideo(systemId, deviceType, deviceUid, filmId)
    }

    override suspend fun getRecordingStream(
        systemId: Int,
        deviceType: String,
        deviceUid: String,
        filmId: String
    ): Result<Response<ResponseBody>?> = getApiResult {
        // The raw Response is returned so that callers can read the body as a stream.
        topazeApi.downloadVideo(systemId, deviceType, deviceUid, filmId)
    }

    override suspend fun getVideoCodeReminder(
        systemId: Int
    ): Result<String?> {
        // No request is made, so every caller gets a success holding null.
        return Result.success(null)
    }

    override suspend fun capture(captureInput: CaptureInputDto): Result<String> =
        try {
            val response = topazeApi.capture(
                systemId = captureInput.systemId,
                carirId = captureInput.carirId
            )

            // 428 is reported as an API error rather than a successful capture
            if (response.code() == 428) {
                throw (HttpException(response))
            }

            // If the Location header is missing, !! throws a NullPointerException. The generic
            // catch below turns that into Result.failure.
            val location = response.headers()["Location"]!!
            val uuid = location.toLocation()

            Result.success(uuid)
        } catch (e: HttpException) {
            // Every HttpException is mapped through the base's getApiException, including the one
            // thrown for 428.
            Result.failure(getApiException(e))
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun getCaptureStatus(location: String): Result<CarirCaptureStatusApiModel?> =
        getApiResult {
            topazeApi.getCaptureStatus(location)
        }
}
