/*
 * Checks how CoreApiProvider turns the failures of a call into Result values. Each test wraps the
 * provider around the Robolectric application and feeds it a Retrofit error response with a JSON
 * body. It then inspects the returned failure and the broadcasts the application's shadow
 * recorded. A thrown HttpException with a readable body becomes an ApiException with status,
 * message and details. A 401, or the disconnection message, keeps the original exception and sends
 * exactly one broadcast. Other exceptions pass through untouched. getApiResponseResult maps an
 * error status from a returned Response and broadcasts nothing.
 */
package com.britero.protectiondirecte.api

import android.app.Application
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.api.provider.CoreApiProvider
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * The API error mapping of CoreApiProvider: an HTTP error body {message, details} becomes an
 * ApiException, except for the session (401) and system disconnections, which are broadcast.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class CoreApiProviderTest {

    /**
     * Kept so the tests can read back, through its shadow, the broadcasts the provider sent.
     */
    private lateinit var application: Application
    private lateinit var provider: CoreApiProvider

    @Before
    fun setUp() {
        // Robolectric builds a new application for each test, so the broadcast list starts empty
        // in every test.
        application = RuntimeEnvironment.getApplication()
        // An empty anonymous subclass adds nothing, so the tests see only the behaviour
        // CoreApiProvider itself defines.
        provider = object : CoreApiProvider(application) {}
    }

    /**
     * Builds a failed Retrofit response whose error body holds the given text; the provider parses
     * message and details from that body.
     */
    private fun errorResponse(code: Int, body: String): Response<Unit> =
        Response.error(code, body.toResponseBody("application/json".toMediaType()))

    /**
     * The actions of every broadcast sent since the test began, in sending order.
     */
    private fun broadcastActions(): List<String?> =
        shadowOf(application).broadcastIntents.map { it.action }

    @Test
    fun httpErrorBodyBecomesApiExceptionWithMessageAndDetails() = runBlocking {
        val httpException = HttpException(
            errorResponse(500, """{"message":"transmitter.connection.badpincode","details":"3 tries left"}""")
        )

        // The block throws instead of calling a server, which sends the provider straight into its
        // failure mapping.
        val result = provider.getApiResult<Unit> { throw httpException }

        assertEquals(
            ApiException(500, "transmitter.connection.badpincode", "3 tries left"),
            result.exceptionOrNull()
        )
        // A 500 with an ordinary message code is neither a session nor a system disconnection, so
        // nothing is broadcast.
        assertTrue(broadcastActions().isEmpty())
    }

    @Test
    fun unreadableErrorBodyKeepsOnlyTheStatusCode() = runBlocking {
        val result = provider.getApiResult<Unit> { throw HttpException(errorResponse(502, "<html>Bad gateway</html>")) }

        // The HTML body yields no message or details, so only the status 502 is kept.
        assertEquals(ApiException(502), result.exceptionOrNull())
    }

    @Test
    fun unauthorizedKeepsHttpExceptionAndBroadcastsSsoDisconnection() = runBlocking {
        val httpException = HttpException(errorResponse(401, """{"message":"unauthorized"}"""))

        val result = provider.getApiResult<Unit> { throw httpException }

        // assertSame checks identity: the 401 exception is returned itself, not wrapped in an
        // ApiException.
        assertSame(httpException, result.exceptionOrNull())
        assertEquals(listOf("DISCONNECT_SSO_BROADCAST_INTENT_FILTER"), broadcastActions())
    }

    @Test
    fun systemDisconnectionKeepsHttpExceptionAndBroadcastsSystemDisconnection() = runBlocking {
        // The status is 400, so the disconnection is chosen from the message code in the body, not
        // from the status.
        val httpException = HttpException(errorResponse(400, """{"message":"transmitter.error.ttdisconnected"}"""))

        val result = provider.getApiResult<Unit> { throw httpException }

        assertSame(httpException, result.exceptionOrNull())
        // Exactly one broadcast, and only the system one; the SSO action must not appear alongside
        // it.
        assertEquals(listOf("DISCONNECT_SYSTEM_BROADCAST_INTENT_FILTER"), broadcastActions())
    }

    @Test
    fun otherFailuresAreReturnedUnchanged() = runBlocking {
        // An IOException has no HTTP body, so it takes the pass-through branch.
        val ioException = IOException("network down")

        val result = provider.getApiResult<Unit> { throw ioException }

        assertSame(ioException, result.exceptionOrNull())
    }

    @Test
    fun responseEndpointsMapErrorStatusWithoutBroadcast() = runBlocking {
        // Here the block returns an error Response instead of throwing. The 401 becomes an
        // ApiException with the body's fields, unlike the getApiResult path.
        val failure = provider.getApiResponseResult {
            errorResponse(401, """{"message":"zone.code.video.already.exists","details":"d"}""")
        }
        val success = provider.getApiResponseResult { Response.success(Unit) }

        assertEquals(ApiException(401, "zone.code.video.already.exists", "d"), failure.exceptionOrNull())
        // A successful Response carrying Unit gives Result.success(Unit).
        assertEquals(Result.success(Unit), success)
        // Neither call broadcasts, not even the 401.
        assertTrue(broadcastActions().isEmpty())
    }
}
