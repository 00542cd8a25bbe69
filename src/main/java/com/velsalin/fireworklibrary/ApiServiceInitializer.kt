/*
 * Builds the network API on demand: each invocation creates a new OkHttp client with a logging
 * interceptor and a 30-second connect timeout, then a Retrofit instance based on the server URL
 * from DeviceInfo, and returns a UrlApi proxy from it.
 */
package com.velsalin.fireworklibrary

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.velsalin.fireworklibrary.v2.DeviceInfo
import com.velsalin.fireworklibrary.network.UrlApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

internal object ApiServiceInitializer : () -> UrlApi {
    override fun invoke(): UrlApi {
        val interceptor = HttpLoggingInterceptor()

        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(DeviceInfo.getServerUrl())
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(UrlApi::class.java)
    }

}
