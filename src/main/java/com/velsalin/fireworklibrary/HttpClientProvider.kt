/*
 * Returns a new OkHttpClient on each call, with a logging interceptor at its default NONE level.
 */
package com.velsalin.fireworklibrary

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object HttpClientProvider: () -> OkHttpClient {
    override fun invoke() = OkHttpClient.Builder().addInterceptor(
        HttpLoggingInterceptor()
    ).build()
}
