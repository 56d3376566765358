/*
 * Declares the suspending video calls for a system. Most of them return a Result whose success
 * value is nullable, so callers must handle both a failure and a successful null.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.dto.CaptureInputDto
import com.britero.protectiondirecte.api.dto.RecordingsInputDto
import com.britero.protectiondirecte.api.model.CarirCaptureStatusApiModel
import com.britero.protectiondirecte.api.model.RecordingsResponseApiModel
import okhttp3.ResponseBody
import retrofit2.Response

interface VideoApiProvider {
    suspend fun getVideoCodeReminder(systemId: Int): Result<String?>

    suspend fun getRecordings(systemId: Int, recordingsInputDto: RecordingsInputDto): Result<RecordingsResponseApiModel?>

    /**
     * This returns the raw Retrofit Response, so the OkHttp ResponseBody stays open until the
     * caller closes it.
     */
    suspend fun getRecordingStream(systemId: Int, deviceType: String, deviceUid: String, filmId: String): Result<Response<ResponseBody>?>

    suspend fun deleteRecording(systemId: Int, deviceType: String, deviceUid: String, filmId: String): Result<Unit?>

    /**
     * Only capture takes no systemId and returns a non-null String, and getCaptureStatus is
     * addressed by a location string.
     */
    suspend fun capture(captureInput: CaptureInputDto): Result<String>

    suspend fun getCaptureStatus(location: String): Result<CarirCaptureStatusApiModel?>
}
