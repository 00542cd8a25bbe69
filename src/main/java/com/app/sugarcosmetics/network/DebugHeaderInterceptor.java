/*
 * Adds two headers to each request that passes through the client: os_type, taken from
 * Constants.OS's Android value, and a fixed version value.
 */
package com.app.sugarcosmetics.network;

import com.app.sugarcosmetics.constants.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DebugHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        // Requests are immutable, so a rebuilt copy carries the new headers. addHeader appends, so
        // any header with the same name stays in place.
        request = request.newBuilder()
                .addHeader("os_type", String.valueOf(Constants.OS.INSTANCE.getAndroid()))
                .addHeader("version", "77")
                .build();
        return chain.proceed(request);

    }

    DebugHeaderInterceptor() {
    }

}
