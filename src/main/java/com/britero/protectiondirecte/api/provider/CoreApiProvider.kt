/*
 * Wraps calls to the Topaze API in Kotlin Result values and turns HTTP error responses into an
 * ApiException built from the JSON error body. Subclasses pass a suspend call to getApiResult,
 * which can also broadcast disconnect intents, or to getApiResponseResult, which only checks the
 * status.
 */
package com.britero.protectiondirecte.api.provider

import android.content.Context
import android.content.Intent
import android.util.Log
import com.britero.protectiondirecte.api.RetrofitBuilder
import com.britero.protectiondirecte.api.TopazeApi
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

abstract class CoreApiProvider(private val context: Context) {

    companion object {
        private const val TAG = "CoreApiProvider"
    }

    /**
     * These are getters, not stored fields, so every access asks RetrofitBuilder again, using the
     * stored context.
     */
    internal val topazeApi: TopazeApi get() = RetrofitBuilder.getTopazeApi(context)

    internal val topazeApiLongTimeout: TopazeApi get() = RetrofitBuilder.getTopazeApiLongTimeout(context)

    internal val topazeApiWithoutToken: TopazeApi get() = RetrofitBuilder.getTopazeApiWithoutToken(context)

    internal suspend fun <T> getApiResult(getFunction: suspend () -> T): Result<T> {
        // Anything the call throws is captured here. Failures that are not HTTP errors, such as
        // network IOExceptions, pass through unchanged.
        val result = runCatching { getFunction() }
        result.exceptionOrNull()?.let { throwable ->
            Log.e(TAG, "getApiResult: $throwable")
            if (throwable is HttpException) {
                val apiException: ApiException
                try {
                    apiException = getApiException(throwable)
                } catch (e: IOException) {
                    // If the error body can't be read, the raw HttpException failure is returned,
                    // and no broadcast is sent.
                    return result
                }
                // Session or system disconnections are broadcast and keep the original failure
                if (throwable.code() == 401) {
                    context.sendBroadcast(Intent("DISCONNECT_SSO_BROADCAST_INTENT_FILTER"))
                } else if (apiException.isDisconnectSystemError()) {
                    context.sendBroadcast(Intent("DISCONNECT_SYSTEM_BROADCAST_INTENT_FILTER"))
                } else {
                    // Only this branch replaces the HttpException. For example, a 404 with the
                    // body {"message":"x"} comes back as ApiException(404, "x").
                    return Result.failure(apiException)
                }
            }
        }
        return result
    }

    /**
     * This is for endpoints that return a Response<Unit> or Response<Void>, where a non-2xx status
     * has to be checked here. Unlike getApiResult, it never sends a disconnect broadcast.
     */
    internal suspend fun getApiResponseResult(getFunction: suspend () -> Response<*>): Result<Unit> {
        return try {
            val response = getFunction()
            response.getSuccessOrFailureResult()
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun <T> Response<T>.getSuccessOrFailureResult(): Result<Unit> {
        // A 2xx status becomes success(Unit), and any body is dropped. Otherwise the status and
        // error body become an ApiException, and anything thrown while building it becomes the
        // failure instead.
        if (isSuccessful) {
            return Result.success(Unit)
        }
        return try {
            val code = code()
            val errorBody = errorBody()
            Result.failure(getApiException(code, errorBody))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    internal fun getApiException(httpException: HttpException): ApiException {
        return getApiException(httpException.code(), httpException.response()?.errorBody())
    }

    private fun getApiException(statusCode: Int, responseBody: ResponseBody?): ApiException {
        val errorBodyJsonAdapter = Gson().getAdapter(TopazeApiError::class.java)
        return try {
            // string() consumes the body, so a given error response can be parsed only once.
            val error = errorBodyJsonAdapter.fromJson(responseBody?.string())
            ApiException(statusCode, error.message.orEmpty(), errorDetails = error.details.orEmpty())
        } catch (e: IOException) {
            ApiException(statusCode)
        }
    }

    // Drops the leading character
    internal fun String.toLocation(): String {
        // For example, "/abc" becomes "abc". An empty receiver throws
        // StringIndexOutOfBoundsException.
        return substring(1)
    }

    /**
     * Gson fills these fields by JSON name. Absent fields stay null and become empty strings in
     * getApiException.
     */
    private data class TopazeApiError(val message: String?, val details: String?)
}
