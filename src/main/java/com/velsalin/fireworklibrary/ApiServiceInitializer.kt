package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.endpoints.Endpoints
import com.velsalin.fireworklibrary.network.UrlApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Each invoke builds a fresh OkHttp client and Retrofit instance.
 */
internal object ApiServiceInitializer : () -> UrlApi {
    override fun invoke(): UrlApi {
        val interceptor = HttpLoggingInterceptor()

        // Only the connect timeout is set; other timeouts keep OkHttp defaults.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()

        // Retrofit tries converter factories in the order added, so the first accepting factory
        // wins.
        val retrofit = Retrofit.Builder()
            .baseUrl(Endpoints.baseUrl())
            .client(client)
            .addConverterFactory(retrofit2.v1.b.k_2.f())
            .addConverterFactory(retrofit2.v1.a.a.f())
            .build()
        return retrofit.create(UrlApi::class.java)
    }

}
