/*
 * Builds TopazeApi services against the fixed Topaze host, using Gson conversion. Every getter
 * builds a fresh client and Retrofit instance, so each service carries the token and timeout
 * current at the moment it was created.
 */
package com.britero.protectiondirecte.api

import android.content.Context
import com.britero.protectiondirecte.utils.Constants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {

    private fun getRetrofit(context: Context, withLongTimeout: Boolean = false, withoutToken: Boolean = false): Retrofit {
        val okHttpClient = OkHttpClientBuilder.getOkHttpClient(context, withLongTimeout, withoutToken)
        val retrofit = Retrofit.Builder()
            .baseUrl(Constants.Host.topazeEndPoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        return retrofit
    }

    fun getTopazeApi(context: Context): TopazeApi = getRetrofit(context).create(TopazeApi::class.java)

    /**
     * Keeps the token but uses the 120-second read timeout.
     */
    fun getTopazeApiLongTimeout(context: Context): TopazeApi = getRetrofit(context, true).create(TopazeApi::class.java)

    /**
     * Sends no Authorization header and keeps the 10-second timeout.
     */
    fun getTopazeApiWithoutToken(context: Context): TopazeApi = getRetrofit(context, false, true).create(TopazeApi::class.java)

}
