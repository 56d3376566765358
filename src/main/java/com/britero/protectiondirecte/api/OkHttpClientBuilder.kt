/*
 * Builds a new OkHttp client on every call. It chooses the read timeout and whether requests carry
 * a bearer token, and both choices are fixed when the client is built.
 */
package com.britero.protectiondirecte.api

import android.content.Context
import com.britero.protectiondirecte.ui.login.AuthStateManager
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object OkHttpClientBuilder {

    fun getOkHttpClient(
        context: Context,
        withLongTimeout: Boolean = false,
        withoutToken: Boolean = false
    ): OkHttpClient {
        // The token is read once, here. A client keeps that token for its whole life, so a
        // refreshed token needs a new client. With no access token it falls back to an empty
        // string.
        val token = AuthStateManager.getInstance(context).currentAuthState.accessToken ?: ""

        val tokenType = "Bearer"
        // Only the read timeout changes: 120 seconds for long calls, otherwise 10.
        val timeOut = if (withLongTimeout) 120L else 10L

        // The two branches differ only in AuthorizationInterceptor, which the withoutToken branch
        // leaves out.
        return if(withoutToken) OkHttpClient.Builder()
            .readTimeout(timeOut, TimeUnit.SECONDS)
            .addNetworkInterceptor(AppNameRequestInterceptor())
            .addNetworkInterceptor(StethoInterceptor())
            .addInterceptor(HttpLoggingInterceptor())
            .build()
        else OkHttpClient.Builder()
            .readTimeout(timeOut, TimeUnit.SECONDS)
            .addInterceptor(AuthorizationInterceptor(tokenType, token))
            .addNetworkInterceptor(AppNameRequestInterceptor())
            .addNetworkInterceptor(StethoInterceptor())
            .addInterceptor(HttpLoggingInterceptor())
            .build()
    }
}
