/*
 * Copies each outgoing request and adds fixed headers naming the app, its version, the platform
 * and the identity provider.
 */
package com.britero.protectiondirecte.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AppNameRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()
        requestBuilder.addHeader("X-App-Name", "eNova")
        requestBuilder.addHeader("X-App-Version", "4.2.0")
        requestBuilder.addHeader("X-App-Platform", "Android")
        requestBuilder.addHeader("X-Identity-Provider", "ATRALTECH_JANRAIN")
        // addHeader appends a value rather than replacing one, so an existing header of the same
        // name gets a second value.
        return chain.proceed(requestBuilder.build())
    }
}
