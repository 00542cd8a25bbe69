/*
 * Builds a new Retrofit SignedApi client on every invoke, aimed at SdkConfig.INSTANCE.pixelUrl
 * with a 30-second connect timeout. The scalars converter is added before Gson, so String bodies
 * are handled by it and Gson gets the other types.
 */
package com.velsalin.fireworklibrary

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.velsalin.fireworklibrary.network.SignedApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object AdsApiProvider: ()-> SignedApi {
    override fun invoke(): SignedApi {
        // The default level is NONE, so nothing is logged until a level is set.
        val loggingInterceptor = HttpLoggingInterceptor()
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()

        val builder = retrofit2.Retrofit.Builder()
            .baseUrl(SdkConfig.INSTANCE.pixelUrl)
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(
                GsonConverterFactory.create()
            )

        val retrofit = builder.build()
        return retrofit.create(SignedApi::class.java)
    }
}
