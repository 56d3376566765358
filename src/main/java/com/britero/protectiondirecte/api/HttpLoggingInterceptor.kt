/*
 * Writes two debug log lines per call: one before the request goes out, with its method, URL and
 * any JSON body, and one after the response returns, with its status code, method, URL and any
 * JSON body. Request and response bodies are only read when their content type is JSON.
 */
package com.britero.protectiondirecte.api

import android.util.Log
import com.britero.protectiondirecte.utils.extension.formatJson
import com.britero.protectiondirecte.utils.extension.obfuscateSensibleInformationFromJson
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer

/**
 * Logs JSON request and response bodies, pretty-printed and with sensitive values obfuscated.
 * Other bodies (such as streamed videos) are not read.
 */
class HttpLoggingInterceptor : Interceptor {

    companion object {
        private const val TAG = "HttpLoggingInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body
            ?.takeIf { it.contentType().isJson() }
            ?.let { body -> Buffer().also { body.writeTo(it) }.readUtf8() }
        Log.d(TAG, "--> ${request.method} ${request.url}${requestBody.toLog()}")

        val response = chain.proceed(request)
        val responseBody = response.body
            ?.takeIf { it.contentType().isJson() }
            ?.let { response.peekBody(Long.MAX_VALUE).string() }
        Log.d(TAG, "<-- ${response.code} ${request.method} ${request.url}${responseBody.toLog()}")
        return response
    }

    /**
     * True for any subtype containing "json", such as "json" or "problem+json"; a missing content
     * type counts as not JSON.
     */
    private fun MediaType?.isJson(): Boolean = this?.subtype?.contains("json") == true

    /**
     * A null or empty body adds nothing, so the log line has no trailing newline.
     */
    private fun String?.toLog(): String =
        if (isNullOrEmpty()) "" else "\n" + formatJson().obfuscateSensibleInformationFromJson()
}
