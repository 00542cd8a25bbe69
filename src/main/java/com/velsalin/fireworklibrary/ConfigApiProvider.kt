/*
 * Builds a new Retrofit VideoApi client on each invoke, reading its base URL from
 * DeviceInfo.getServerUrl() at that moment, so a changed server URL takes effect on the next call.
 * Connects time out after 30 seconds, and the scalars converter precedes Gson, so String bodies
 * stay raw text.
 */
package com.velsalin.fireworklibrary

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.velsalin.fireworklibrary.v2.DeviceInfo
import com.velsalin.fireworklibrary.network.VideoApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object ConfigApiProvider: ()-> VideoApi {
    override fun invoke(): VideoApi {
        val loggingInterceptor = HttpLoggingInterceptor()
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()

        val builder = retrofit2.Retrofit.Builder()
            .baseUrl(DeviceInfo.getServerUrl())
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(
                GsonConverterFactory.create()
            )

        val retrofit = builder.build()
        return retrofit.create(VideoApi::class.java)
    }
}
