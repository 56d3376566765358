/*
 * Adds an Authorization header of the form "<tokenType> <token>" to each request passing through,
 * replacing any header of that name, then continues the chain.
 */
package com.britero.protectiondirecte.api

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val tokenType: String, private val token: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "$tokenType $token")
            .build()
        return chain.proceed(request)
    }
}
