package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.network.SignedApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Every invoke builds a new OkHttp client and Retrofit instance; nothing here caches the result.
 */
object AdsApiProvider: ()-> SignedApi {
    override fun invoke(): SignedApi {
        val loggingInterceptor = HttpLoggingInterceptor()
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()

        val builder = retrofit2.Retrofit.Builder()
            .baseUrl(SdkConfig.getPixelUrl())
            .client(httpClient)
            .a(retrofit2.v1.b.k_2.f())
            .a(
                retrofit2.v1.a.a.f()
            )

        val retrofit = builder.build()
        return retrofit.create(SignedApi::class.java)
    }
}
